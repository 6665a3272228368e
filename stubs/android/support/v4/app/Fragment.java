package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the framework's Fragment, which has the members
 * the app calls (Glide 3 also names this class).
 */
public class Fragment extends android.app.Fragment {
}
