/*
 * Builds two shared Schema instances once, at class initialization: an optional full one and a
 * lite one that is always present.
 */
package com.android.launcher3;

public final class SchemaHolder
{
    public static final Schema fullSchema;
    public static final Schema liteSchema;

    static {
        Schema schema;
        // Loaded reflectively; stays null when the class is unavailable.
        try {
            final Object instance = Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
            // An instance of the wrong type becomes null rather than being cast.
            if (instance instanceof Schema) {
                schema = (Schema)instance;
            }
            else {
                schema = null;
            }
        }
        catch (Exception ex) {
            schema = null;
        }
        fullSchema = schema;
        liteSchema = new Schema();
    }
}
