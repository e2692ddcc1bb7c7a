package settings

import javax.inject.Inject
import javax.inject.Singleton

/** The application-wide settings holder of the graph; nothing reads a setting from it yet. */
@Singleton
class SettingsHelper @Inject constructor()
