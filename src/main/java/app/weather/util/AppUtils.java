package app.weather.util;

import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AppUtils {
	/**
	 * Order matters: builder.b is moved back 8 bytes and the month is written there before the
	 * year is added through o.
	 */
	public static int putTimestamp(e.g.b.a builder, long year, long month) {
		builder.n(8, 16);
		builder.a_4.putLong(builder.b -= 8, month);
		builder.m(4);
		builder.o((int) (year));
		return builder.l();
	}

	public static final  <T> g.h.a<T>  interceptContinuation(g.h.a<? super T> $this$intercepted) {
        g.h.a continuation;
        g.i.b.a.d($this$intercepted, "$this$intercepted");
        // The intercepted result is cached in b, so the interceptor is asked only once per
        // continuation.
        g.h.e.a.c_2 resumableContinuation = ($this$intercepted instanceof g.h.e.a.c_2) ? (g.h.e.a.c_2) $this$intercepted : null;
        if (resumableContinuation != null) {
            g.h.a intercepted = resumableContinuation.b;
            if (intercepted == null) {
                g.h.c_2 coroutineContext = resumableContinuation.c;
                g.i.b.a.b(coroutineContext);
                g.h.b_2 continuationInterceptor = coroutineContext.c(g.h.b_2.a.a);
                // If there is no interceptor or it returns null, the continuation stands for
                // itself.
                if (continuationInterceptor == null || (continuation = continuationInterceptor.b(resumableContinuation)) == null) {
                    continuation = resumableContinuation;
                }
                resumableContinuation.b = continuation;
                intercepted = continuation;
            }
            return intercepted;
        }
        return (g.h.a<T>) $this$intercepted;
    }

	 public static void reportError(Throwable error) {
        // A null error is replaced, and any type outside the listed set is wrapped before it
        // reaches the thread's handler.
        if (error == null) {
            error = f.b.a.f.j.c_2.a("onError called with a null Throwable.");
        } else if (!(error instanceof f.b.a.d.c_2) && !(error instanceof f.b.a.d.b_2) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof f.b.a.d.a)) {
	        error = new f.b.a.d.e_2(error);
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, error);
    }

	public static long addRequested(AtomicLong requested, long n) {
		// Long.MAX_VALUE means unbounded and is never changed. The previous value is returned.
		long r, u;
		do {
			r = requested.get();
			if (r == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			u = r + n;
			// For example, MAX_VALUE - 1 plus 5 wraps negative and is clamped to MAX_VALUE.
			if (u < 0) { // overflow
				u = Long.MAX_VALUE;
			}
		} while (!requested.compareAndSet(r, u));

		return r;
	}

	public static final Object wrapFailure(Throwable exception) {
        g.i.b.a.d(exception, "exception");
        return new g.c_2(exception);
    }

	public static int dpToPx(Context context, float value){
		// Adding 0.5 rounds positive values, so 10.3 dp at density 2.0 gives 20.6 + 0.5, cast to
		// 21.
		return (int)(value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDp(Context context,float value){
		return (int)(value / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static h.a.a.a.d.a.d.a getOrExtendEntry(List<h.a.a.a.d.a.d.a> entries, int idx) {
		// entries must not be empty. An out-of-range index is extrapolated from the first or last
		// entry in steps of refEntry.b().
		if (idx >= 0 && idx <= entries.size() - 1) {
			return entries.get(idx);
		} else {
			h.a.a.a.d.a.d.a extended = new h.a.a.a.d.a.d.a();
			int refIdx;
			if (idx < 0) {
				refIdx = 0;
			} else {
				refIdx = entries.size() - 1;
				// This becomes the distance past the last entry: with 3 entries, index 5 gives 3.
				idx = idx - entries.size() + 1;
			}

			h.a.a.a.d.a.d.a refEntry = entries.get(refIdx);
			extended.a = refEntry.a + idx * refEntry.b();
			extended.b = refEntry.b;
			extended.c = refEntry.c + idx * refEntry.b();
			extended.d = refEntry.d;
			extended.e = refEntry.e + idx * refEntry.b();
			extended.f = refEntry.f;
			extended.g = refEntry.g + idx * refEntry.b();
			extended.h = refEntry.h;
			return extended;
		}
	}

	public static long subRequested(AtomicLong requested, long n) {
		long current;
		long update;
		// Unlike addRequested, this returns the new value. Going below zero is reported and
		// clamped to 0.
		do {
			current = requested.get();
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			update = current - n;
			if (update < 0L) {
				reportError(new IllegalStateException("More produced than requested: " + update));
				update = 0L;
			}
		} while (!requested.compareAndSet(current, update));
		return update;
	}

	public static int nextPowerOfTwo(int i) {
		// This rounds up to a power of two: 5 gives 8, and 8 stays 8.
		return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
	}

	/**
	 * JVM-level errors are rethrown so broad catch blocks don't swallow them. Any other Throwable
	 * returns normally.
	 */
	public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
