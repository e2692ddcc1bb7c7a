/*
 * Checks HeadsetReceiver's filtering. One receiver is registered for both wired headset plug
 * events and Bluetooth connection changes. It must call its callback only when the wired state
 * extra is 0 or the Bluetooth state is disconnected. Each broadcast is followed by idling the main
 * looper, because receivers are called there and the count would otherwise be read before they
 * run.
 */
package com.norsavan.android.app.ui.module.player.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player registers one receiver for both actions and pauses only when audio leaves the headset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadsetReceiverTest {

  @Test
  public void pausesOnUnplugAndBluetoothDropOnly() {
    Application app = RuntimeEnvironment.getApplication();
    // A one-element array, so the lambda can change the count.
    int[] pauses = {0};
    HeadsetReceiver receiver = new HeadsetReceiver(() -> {
      pauses[0]++;
      // The receiver takes a Kotlin function returning Unit, so the Java lambda must return
      // Unit.INSTANCE.
      return kotlin.Unit.INSTANCE;
    });
    app.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    app.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED));

    // A state of 1 marks a headset plugged in, which must not pause.
    app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, pauses[0]);

    app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pauses[0]);

    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED));
    shadowOf(Looper.getMainLooper()).idle();
    // Connecting a Bluetooth device leaves the count unchanged.
    assertEquals(1, pauses[0]);

    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, pauses[0]);
  }
}
