package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prilebex.bean.User;
import com.prilebex.utils.LogUtils;

import java.util.Arrays;

import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;

/**
 * Signs in with Facebook and returns the user for a result: RESULT_OK with extra "KEY_USER" (a
 * com.prilebex.bean.User), or RESULT_CANCELED with no user when sign-in can't complete (also when
 * the Facebook SDK isn't set up).
 */
public class FbSignActivity extends BaseActivity {

    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        try {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    getUserDetails(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    cancel();
                }

                @Override
                public void onError(FacebookException e) {
                    LogUtils.error(e.getMessage());
                    cancel();
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } catch (FacebookException e) {
            LogUtils.error(e.getMessage());
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setUpHeaderView() {
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void setupData() {
    }

    private void getUserDetails(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if (object == null) {
                cancel();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("KEY_USER", new FbUser(object)));
            finish();
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The Facebook profile as the callers read it through User's getters. User has no setters for
     * these, and User_new's email is not serialized, so the values live in fields of this class.
     */
    private static class FbUser extends User {
        private final String id, firstName, lastName, email, gender;

        FbUser(JSONObject object) {
            id = object.optString("id");
            firstName = object.optString("first_name");
            lastName = object.optString("last_name");
            email = object.optString("email");
            gender = "male".equals(object.optString("gender")) ? "1" : "female".equals(object.optString("gender")) ? "2" : null;
        }

        @Override
        public String getFb_uid() {
            return id;
        }

        @Override
        public String getFirst_name() {
            return firstName;
        }

        @Override
        public String getLast_name() {
            return lastName;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getGender() {
            return gender;
        }

        @Override
        public String getImage_path() {
            return "https://graph.facebook.com/" + id + "/picture?type=large";
        }
    }
}
