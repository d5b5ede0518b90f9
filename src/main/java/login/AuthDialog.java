/*
 * Dialog styled with the auth dialog theme that keeps a reference to its owning LoginFragment.
 */
package login;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;

public final class AuthDialog extends Dialog {
    public final LoginFragment loginFragment;

    @Override
    public final void onBackPressed() {
        // getClass on a null fragment throws before the default back handling runs.
        this.loginFragment.getClass();
        super.onBackPressed();
    }

    public AuthDialog(LoginFragment fragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity, R.style.com_facebook_auth_dialog);
        this.loginFragment = fragment;
    }
}
