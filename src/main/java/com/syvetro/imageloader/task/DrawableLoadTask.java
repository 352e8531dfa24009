package com.syvetro.imageloader.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.syvetro.imageloader.TaskQueue;
import com.syvetro.util.ImageUtils;

/**
 * Loads one picture in the background and sets it on its view. A task started through a queue
 * then leaves runningTasks and starts the next pending task in its place.
 */
public final class DrawableLoadTask extends AsyncTask<Void, Void, Drawable> {

	private final Context context;
	private final String path;
	private final ImageView imageView;
	private final boolean isInAssets;
	private TaskQueue queue;

	public DrawableLoadTask(Context context, String path, ImageView imageView, boolean isInAssets) {
		this.context = context;
		this.path = path;
		this.imageView = imageView;
		this.isInAssets = isInAssets;
	}

	public void setQueue(TaskQueue queue) {
		this.queue = queue;
	}

	@Override
	protected Drawable doInBackground(Void... params) {
		return ImageUtils.loadDrawable(context, path, isInAssets);
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		imageView.setImageDrawable(drawable);
		if (queue != null) {
			queue.runningTasks.remove(this);
			DrawableLoadTask next = queue.pendingTasks.poll();
			if (next != null) {
				next.setQueue(queue);
				queue.runningTasks.add(next);
				next.execute();
			}
		}
	}
}
