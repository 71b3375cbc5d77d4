/*
 * Runs work on background threads. It provides a single-thread pool whose named threads set their
 * own Android priority, a helper that runs a Callable and posts its result to the main handler,
 * and a blocking get with a timeout.
 */
package app.thread2;

import android.os.Handler;

import app.result.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ExecutorHelper
{
    /**
     * Core size 0 and maximum 1 with an unbounded queue: tasks run one at a time in submission
     * order on at most one thread, which ends after keepAliveTime idle milliseconds. keepAliveTime
     * must be above 0, or allowCoreThreadTimeOut throws IllegalArgumentException.
     */
    static ThreadPoolExecutor createThreadPool(String name, int priority, int keepAliveTime) {
        final ThreadFactory namedThreadFactory = new NamedThreadFactory(name, priority);
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
                1,
                keepAliveTime,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), namedThreadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }


    static <T> void execute(Executor executor, Callable<T> task, ResultCallback<T> callback) {
        Handler mainHandler = MainHandlerProvider.get();
        Runnable callbackTask = new CallbackTask<T>(mainHandler, task, callback);
        executor.execute(callbackTask);
    }


    /**
     * Blocks up to mills milliseconds. A failure inside the task is rethrown wrapped in
     * RuntimeException, and a timeout, e.g. a task still running after a 500 ms limit, surfaces as
     * InterruptedException with the message timeout.
     */
    static <T> T getWithTimeout(ExecutorService executor, Callable<T> task, int mills) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(mills, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    private static class NamedThreadFactory
            implements ThreadFactory
    {
        private String name;
        private int priority;

        NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }


        public Thread newThread(Runnable task) {
            return new PriorityThread(task, name, priority);
        }


        private static class PriorityThread
                extends Thread
        {
            private final int priority;

            PriorityThread(Runnable runnable, String threadName, int priority) {
                super(runnable, threadName);
                this.priority = priority;
            }


            @Override
            public void run() {
                // Set inside run because Process.setThreadPriority applies to the calling thread,
                // which must be this new thread.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }


    private static class CallbackTask<T>
            implements Runnable
    {
        private Callable<T> callable;
        private ResultCallback<T> callback;
        private Handler handler;


        CallbackTask(Handler mainHandler, Callable<T> task, ResultCallback<T> callback) {
            this.callable = task;
            this.callback = callback;
            this.handler = mainHandler;
        }


        /**
         * Any exception from the task is discarded and the callback gets null, so a failure and a
         * null result look the same to it. The callback is always posted to the handler rather
         * than run on the pool thread.
         */
        @Override
        public void run() {
            T result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
            }
            final ResultCallback<T> callback = this.callback;
            final T value = result;
            handler
                    .post(
                            new Runnable()
                            {
                                @Override
                                public void run() {
                                    callback.accept(value);
                                }
                            });
        }
    }
}
