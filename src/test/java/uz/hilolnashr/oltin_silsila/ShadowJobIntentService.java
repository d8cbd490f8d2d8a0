package uz.hilolnashr.oltin_silsila;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the system's part for JobIntentService, whose work Robolectric's JobScheduler drops: the
 * work the app enqueues is kept here, and ServerTest.runQueuedWork runs it.
 */
@Implements(JobIntentService.class)
public class ShadowJobIntentService {
    /**
     * Static, so it outlives each test; ServerTest clears it after every test.
     */
    static final List<Intent> queued = new ArrayList<>();

    @Implementation
    protected static void enqueueWork(Context context, ComponentName component, int jobId, Intent work) {
        // A copy that carries the target service, so runQueuedWork can find the class; the app's
        // own intent is left unchanged.
        queued.add(new Intent(work).setComponent(component));
    }
}
