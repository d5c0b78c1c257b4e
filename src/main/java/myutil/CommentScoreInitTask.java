package myutil;

import android.os.AsyncTask;

/**
 * Checks the connection off the UI thread, then lets CommentScoreLoader fetch the scores and
 * comment counts of the user's own posts.
 */
class CommentScoreInitTask extends AsyncTask<String, Void, Boolean> {
	final CommentScoreLoader owner;

	CommentScoreInitTask(CommentScoreLoader loader) {
		owner = loader;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return HotJokInitTask.isReachable(owner.context);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		owner.ready = result;
		if (owner.ready) {
			owner.submit();
		}
	}
}
