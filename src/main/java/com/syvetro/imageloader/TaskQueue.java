package com.syvetro.imageloader;

import com.syvetro.imageloader.task.DrawableLoadTask;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The image loads of the process: those running now and those waiting for a free slot. Used on
 * the UI thread only.
 */
public final class TaskQueue {

	static TaskQueue instance;

	public final ArrayList<DrawableLoadTask> runningTasks = new ArrayList<DrawableLoadTask>();
	public final LinkedList<DrawableLoadTask> pendingTasks = new LinkedList<DrawableLoadTask>();

	public static synchronized TaskQueue getInstance() {
		if (instance == null)
			instance = new TaskQueue();
		return instance;
	}
}
