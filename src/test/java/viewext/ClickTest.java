/*
 * Drives the click extension with a 500 ms interval against Robolectric's clock, which moves only
 * through advanceBy.
 */
package viewext;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ClickTest {
    @Test
    public void clicksWithinTheIntervalAreDroppedAndALaterOneRuns() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] runs = {0};
        ClickKt.click(view, 500L, v -> {
            runs[0]++;
            // A Kotlin function type called from Java has to return Unit explicitly.
            return Unit.INSTANCE;
        });

        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        view.performClick();
        assertEquals(1, runs[0]);

        // This click comes 300 ms after the dropped one but 600 ms after the one that ran, so the
        // interval counts from the last click that ran.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        view.performClick();
        assertEquals(2, runs[0]);
    }
}
