package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

/**
 * Stand-in for the Flutter host activity. There is no Flutter module in this build, so the page
 * runs nothing and only names the route it was opened with.
 */
public class FlutterActivity extends Activity {

    private static final String EXTRA_INITIAL_ROUTE = "route";

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);
        TextView view = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getString(R.string.stubs_flutter_absent, route != null ? route : "/"));
        setContentView(view);
    }

    /** Builds the intent that opens a Flutter page at a route. */
    public static class NewEngineIntentBuilder {
        private String mInitialRoute = "/";

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            mInitialRoute = initialRoute;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_INITIAL_ROUTE, mInitialRoute);
        }
    }
}
