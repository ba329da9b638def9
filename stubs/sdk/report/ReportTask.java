// Stand-in for the ad security module's report task (outside code, named only by dead code): there
// is no report server here, so nothing is sent and the report stays pending.
package sdk.report;

import android.content.Context;
import android.os.AsyncTask;

public class ReportTask extends AsyncTask<Integer, Void, Void> {
    public ReportTask(Context context, String report) {
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return null;
    }
}
