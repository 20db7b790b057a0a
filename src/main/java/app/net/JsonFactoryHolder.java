/*
 * Holds one GsonFactory, created when the class loads and shared by all JSON parsing and writing.
 */
package app.net;

import com.google.api.client.json.gson.GsonFactory;

public abstract class JsonFactoryHolder {
    public static final GsonFactory gsonFactory = new GsonFactory();
}
