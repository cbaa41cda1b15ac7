/*
 * Wraps one private SharedPreferences file: typed write overloads commit each value synchronously,
 * and read picks the getter from a type constant. It also reads a raw resource into a string and
 * holds a static counter shared by all instances.
 */
package com.fentatia.LearnCC;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class dataclass {
    private Context ctx;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private final String FILENAME = "vrpme";

    /**
     * Type codes for read; a code outside 1 to 5 returns a bare Object.
     */
    public static final int INTEGER = 1;
    public static final int FLOAT = 2;
    public static final int LONG = 3;
    public static final int BOOLEAN = 4;
    public static final int STRING = 5;

    /**
     * Static and shared by all instances; TutorialAdapter raises it on each tap, and the pages'
     * back presses read counter % 5.
     */
    public static int counter = 0;

    /**
     * The editor is created once and reused by every write, each of which commits synchronously.
     */
    public dataclass(Context c) {
        ctx = c;
        preferences = ctx.getSharedPreferences(FILENAME, ctx.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void write(String path, int value) {
        editor.putInt(path, value);
        editor.commit();
    }

    public void write(String path, float value) {
        editor.putFloat(path, value);
        editor.commit();
    }

    public void write(String path, String value) {
        editor.putString(path, value);
        editor.commit();
    }

    public void write(String path, long value) {
        editor.putLong(path, value);
        editor.commit();
    }

    public void write(String path, boolean value) {
        editor.putBoolean(path, value);
        editor.commit();
    }

    /**
     * Missing keys give the type's zero value: 0, 0f, 0L or false, and an empty string for STRING.
     */
    public Object read(String path, int type) {
        Object value = new Object();
        if (type == INTEGER) {
            value = preferences.getInt(path, 0);
        } else if (type == FLOAT) {
            value = preferences.getFloat(path, 0);
        } else if (type == STRING) {
            value = preferences.getString(path, "");
        } else if (type == LONG) {
            value = preferences.getLong(path, 0);
        } else if (type == BOOLEAN) {
            value = preferences.getBoolean(path, false);
        }
        return value;
    }

    /**
     * Reads the resource line by line and appends a newline after each line, so an empty resource
     * gives an empty string. An IOException returns an error message string instead of throwing.
     */
    public String Readfile(int res)   // reading a resource file
    {
        InputStream s = ctx.getResources().openRawResource(res);  // opening the raw resource
        BufferedReader buff = new BufferedReader(new InputStreamReader(s));
        String read="";
        StringBuffer buffer=new StringBuffer(8000);
        try {
            while ((read=buff.readLine())!=null)
            {
               buffer.append(read+"\n");
            }
        }
        catch (IOException e)
        {
            return("Error in reading file " + e.getMessage());
        }
        finally
        {
            try { buff.close(); } catch (IOException e) { }  // closes the reader and the stream
        }
        return(buffer.toString());
    }
}
