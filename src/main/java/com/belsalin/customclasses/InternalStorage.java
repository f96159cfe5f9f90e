package com.belsalin.customclasses;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves and loads one Serializable object (tour progress, "tour started" flags) per key, as a
 * private file of the app named after the key.
 */
public final class InternalStorage {

    private InternalStorage() {
    }

    public static void writeObject(Context context, String key, Object object) throws IOException {
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        try {
            oos.writeObject(object);
        } finally {
            oos.close();
        }
    }

    /**
     * Throws FileNotFoundException (an IOException) when nothing was saved under the key.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput(key);
        ObjectInputStream ois = new ObjectInputStream(fis);
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
