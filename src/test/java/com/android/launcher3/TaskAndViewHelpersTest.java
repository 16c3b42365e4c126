/*
 * Checks a set of small helpers: a use-counted task queue, handler creation, insets rewriting, a
 * range interpolator, an AND item filter, a stream reader into a shared buffer, a completion
 * listener, a switch click listener and an animator end listener. Most tests record calls in the
 * shared log list through anonymous subclasses, then compare the order and contents of the log
 * with the expected sequence.
 */
package com.android.launcher3;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskAndViewHelpersTest {
    /**
     * JUnit makes a new test instance for each test method, so the log starts empty in every test.
     */
    private final List<Object> log = new ArrayList<>();

    /**
     * Overrides shutdown to log a marker, so the tests can see when the queue shuts itself down.
     */
    private CountedTaskQueue queue() {
        return new CountedTaskQueue() {
            @Override
            public void shutdown() {
                log.add("shutdown");
            }
        };
    }

    @Test
    public void queueShutsDownOnlyAfterLastUse() {
        CountedTaskQueue queue = queue();
        // After two adds and release(false), no shutdown is logged; after release(true), nothing
        // is pending and shutdown has run once.
        queue.addPending(true);
        assertTrue(queue.hasPending());
        queue.addPending(false);
        queue.release(false);
        assertTrue(log.isEmpty());
        queue.release(true);
        assertFalse(queue.hasPending());
        assertEquals(List.of("shutdown"), log);
    }

    @Test
    public void queueGrowsPastItsSizeInOrder() {
        CountedTaskQueue queue = queue();
        // Forty tasks are queued while one in three runs early, so the backing array must grow
        // while it still holds unrun tasks; the while loop then drains the rest, and the log must
        // read 0 to 39 in order.
        for (int i = 0; i < 40; i++) {
            int n = i;
            queue.enqueue(() -> log.add(n));
            if (i % 3 == 0) {
                queue.runNext();
            }
        }
        while (queue.runNext()) { }
        for (int i = 0; i < 40; i++) {
            assertEquals(i, log.get(i));
        }
        // At most 27 tasks wait at once (40 queued with 13 already run before the last enqueue),
        // and the array ends at 32 slots.
        assertEquals(32, queue.queue.elements.length);
    }

    @Test
    public void handlersAreAsyncOnlyWhenAsked() {
        for (boolean async : new boolean[] {true, false}) {
            // The async flag must reach each message the handler sends, as seen through
            // isAsynchronous after sendMessage.
            Handler handler = HandlerFactory.createHandler(Looper.getMainLooper(), async);
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
            assertEquals(async, message.isAsynchronous());
        }
    }

    @Test
    public void insetsGetTheComputedTop() {
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        // The listener computes 50 as the new top; left, right and bottom keep 1, 3 and 4.
        WindowInsetsCompat applied = new InsetsListenerWrapper((in, view) -> 50)
                .onApplyWindowInsets(new View(RuntimeEnvironment.getApplication()), insets);
        assertEquals(Insets.of(1, 50, 3, 4), applied.getSystemWindowInsets());
    }

    @Test
    public void rangeInterpolatorPinsOutsideItsRange() {
        // Inside 0.2 to 0.6 the input is rescaled to 0 to 1 and then squared, so 0.4 becomes 0.5
        // and then 0.25. Inputs below the range give 0 and inputs above it give 1.
        RangeInterpolator interpolator = new RangeInterpolator(0.2f, 0.6f, x -> x * x);
        assertEquals(0.25f, interpolator.getInterpolation(0.4f), 1e-5f);
        assertEquals(0f, interpolator.getInterpolation(0.1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(0.9f), 0f);
    }

    private ItemFilter filter(boolean result) {
        return new ItemFilter() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                log.add(result);
                return result;
            }
        };
    }

    @Test
    public void andFilterStopsAtFirstRejection() {
        // The first filter rejects, so the second is never asked and the log holds a single false.
        assertFalse(new AndItemFilter(null, filter(false), filter(true)).matches(null, null));
        assertEquals(List.of(false), log);
        assertTrue(new AndItemFilter(null, filter(true), filter(true)).matches(null, null));
    }

    @Test
    public void readerSharesItsOffsetAndClosesEachStream() throws Exception {
        byte[] buffer = new byte[10];
        int[] offset = {0};
        // The offset array is shared with the caller and advanced by each read, so after abc and
        // def it stands at 6.
        ByteArrayReader reader = new ByteArrayReader(null, buffer, offset);
        for (String part : new String[] {"abc", "def"}) {
            // Each stream logs its close, showing that readInto closes the stream it read.
            reader.readInto(new ByteArrayInputStream(part.getBytes()) {
                @Override
                public void close() {
                    log.add(part);
                }
            }, 3);
        }
        assertEquals(6, offset[0]);
        assertEquals(List.of("abc", "def"), log);
        // This stream yields at most 2 bytes per read, and 4 are asked of a 3-byte source. The
        // reader loops over short reads and stops at end of stream, so xyz lands at indices 6 to 8
        // and the offset ends at 9.
        reader.readInto(new ByteArrayInputStream("xyz".getBytes()) {
            @Override
            public int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 2));
            }
        }, 4);
        assertEquals("abcdefxyz", new String(buffer, 0, 9));
        assertEquals(9, offset[0]);
    }

    @Test
    public void completionRunsOnlyWhileListenerIsSet() {
        List<Runnable> executed = new ArrayList<>();
        // The first argument only collects each runnable, so the test decides when completion
        // fires; the second argument logs the completed task.
        TaskCompletionListener<Object> listener =
                new TaskCompletionListener<>(executed::add, log::add);
        PendingTask<Object> task = new PendingTask<Object>() { };
        listener.addOnCompleteListener(task);
        listener.addOnCompleteListener(task);
        executed.get(0).run();
        assertEquals(List.of(task), log);
        // With the listener cleared, the second queued runnable logs nothing, and a further
        // addOnCompleteListener queues no runnable, so executed stays at 2.
        listener.listener = null;
        executed.get(1).run();
        listener.addOnCompleteListener(task);
        assertEquals(1, log.size());
        assertEquals(2, executed.size());
    }

    @Test
    public void switchClickEnablesThenTogglesThenNotifies() {
        SwitchHost host = new SwitchHost() {
            @Override
            public void onSwitchChanged(CompoundButton button) {
                log.add("changed " + button.isChecked());
            }

            @Override
            public void notifyChanged() {
                log.add("notify");
            }
        };
        host.dependentView = new View(RuntimeEnvironment.getApplication());
        host.switchWidget = new CheckBox(RuntimeEnvironment.getApplication());
        // dependency logs the switch state when it is called, so the expected log shows it runs
        // before the toggle (enable false), then the change (changed true), then the notify.
        host.dependency = () -> log.add("enable " + host.switchWidget.isChecked());
        new SwitchClickListener(host).onClick(host.switchWidget);
        assertEquals(List.of("enable false", "changed true", "notify"), log);
        assertTrue(host.dependentView.isEnabled());
    }

    @Test
    public void animatorIsClearedWhenItEnds() {
        AnimationOwner owner = new AnimationOwner();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        owner.runningAnimator = animator;
        animator.addListener(new ClearOnEndListener(owner));
        // The owner keeps the animator while it runs; end fires the end callback, which clears the
        // field to null.
        animator.start();
        assertSame(animator, owner.runningAnimator);
        animator.end();
        assertNull(owner.runningAnimator);
    }
}
