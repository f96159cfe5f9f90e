package com.belsalin;

import android.content.pm.Signature;
import android.os.Looper;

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
 * the package the signing certificate a device install has and Robolectric's lacks.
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
    }

    /**
     * Runs the main looper until condition holds (true) or the seconds pass (false), for replies
     * that come from the server stand-in on other threads.
     */
    public static boolean waitFor(BooleanSupplier condition, long seconds) {
        for (long waited = 0; waited < seconds * 10; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }
}
