package bangla.videolab.banglavideo;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends AboutUsActivity {

    public PrivacyPolicyActivity() {
        // Set in the constructor so the value is in place before onCreate reads it.
        textId = R.string.privacy_text;
    }
}
