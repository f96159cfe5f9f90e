package com.belsalin;

import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import com.belsalin.utils.DataManager;
import com.belsalin.utils.ThemeChanger;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clears the app's process-wide state between tests, which Robolectric runs in one class loader:
 * DataManager keeps the preferences of the first context it saw, ThemeChanger its colour. Gives
 * the package the signing certificate and the device the ANDROID_ID that a device install has and
 * Robolectric's lacks.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() {
        try {
            Field preferences = DataManager.class.getDeclaredField("preferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ThemeChanger.getInstance().setColor(0);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).signatures = new Signature[]{new Signature("0a1b2c3d")};
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
    }

    /**
     * Runs the main looper until the condition holds (a server reply has had its effect), failing
     * after the given number of seconds.
     */
    public static void waitFor(BooleanSupplier condition, long seconds) {
        for (long waited = 0; !condition.getAsBoolean(); waited++) {
            if (waited > seconds * 10) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets replies still on their way land before a test ends, so that none reaches the next test's
     * screens.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
