/*
 * Adapts Retrofit's raw Callback into typed hooks: common runs on every outcome, and a completed
 * exchange also gets the whole Response and then, if present, its parsed body.
 */
package wellelix.fiftyone.luck.retrofit.api;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<S> implements Callback {
    Activity activity;
    Context context;
    public RetrofitCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only one of activity or context is set; passing an Activity picks the Activity constructor
     * as the more specific overload.
     */
    public RetrofitCallback(Context baseActivity) {
        this.context = baseActivity;
    }

    protected abstract void onResponseApi(Call<S> call, Response<S> response);
    protected abstract void onResponseApiObject(Call<S> call, S response);
    protected abstract void common();

    @Override
    public void onResponse(Call call, Response response) {
        common();
        onResponseApi(call, response);
        // The body is null when Retrofit has nothing parsed, as with a non-2xx reply, so
        // onResponseApiObject is skipped while onResponseApi still runs.
        S result = (S)response.body();
        if (result != null) {
            onResponseApiObject(call, result);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        common();

    }
}
