package android.support.v7.app;

/**
 * Stand-in for the support library's action bar: the framework's, whose setTitle() sets the title.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
