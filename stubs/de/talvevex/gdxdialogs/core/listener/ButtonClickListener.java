// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.listener;

public interface ButtonClickListener
{
    /**
     * @param button the index of the pressed button, in the order the buttons were added
     */
    void click(int button);
}
