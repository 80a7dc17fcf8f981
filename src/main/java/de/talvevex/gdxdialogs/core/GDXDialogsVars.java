/*
 * Constants for the dialogs library: version string and log tag.
 */
package de.talvevex.gdxdialogs.core;

public class GDXDialogsVars
{
    public static final String VERSION      = "0.2.0-SNAPSHOT";
    public static final String LOG_TAG      = "gdx-dialogs";
}
