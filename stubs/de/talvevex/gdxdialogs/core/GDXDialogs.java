// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core;

/**
 * Makes dialogs of the kind asked for, for the platform the game runs on.
 */
public interface GDXDialogs
{
    <T> T newDialog(Class<T> cls);
}
