/*
 * Static helpers with no shared state: writing a FlatBuffers struct, intercepting and failing
 * Kotlin continuations, routing RxJava errors and keeping atomic request counts, converting dp and
 * px, extrapolating indicator positions, rounding to powers of two and rethrowing fatal errors.
 * subRequested reports underflow through reportError, so errors from both paths reach the current
 * thread's uncaught-exception handler.
 */
package app.weather.util;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AppUtils {
	/**
	 * Order matters: the month is written first, 8 bytes back, before the year is added through
	 * putInt.
	 */
	public static int putTimestamp(FlatBufferBuilder builder, long year, long month) {
		// prep aligns to 8 bytes and reserves the 16-byte struct: a 4-byte int, 4 bytes of padding
		// and an 8-byte long. Because the builder writes back to front, year lands at the struct's
		// start and month at byte 8.
		builder.prep(8, 16);
		builder.putLong(month);
		builder.pad(4);
		builder.putInt((int) (year));
		// The returned offset is measured from the buffer's end, so it stays valid as more data is
		// written in front.
		return builder.offset();
	}

	public static final  <T> Continuation<T>  interceptContinuation(Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "$this$intercepted");
        // intercepted() caches its result, so the interceptor is asked only once per
        // continuation.
        // If there is no interceptor or it returns null, the continuation stands for itself.
        ContinuationImpl resumableContinuation = (continuation instanceof ContinuationImpl) ? (ContinuationImpl) continuation : null;
        if (resumableContinuation != null) {
            Continuation intercepted = resumableContinuation.intercepted();
            return intercepted;
        }
        // Any continuation that is not a ContinuationImpl is returned unchanged, with no
        // interception.
        return (Continuation<T>) continuation;
    }

	 /**
	  * A null error becomes a NullPointerException, the listed bug-type exceptions pass through as
	  * they are, and every other error is wrapped in UndeliverableException before it is printed
	  * and handed to the current thread's uncaught-exception handler.
	  */
	 public static void reportError(Throwable error) {
        if (error == null) {
            error = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
	        error = new UndeliverableException(error);
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, error);
    }

	/**
	 * Returns the count before the addition. Long.MAX_VALUE means unbounded and never changes once
	 * reached. Overflow clamps to it: with r = MAX_VALUE - 1 and n = 5 the sum wraps negative, so
	 * MAX_VALUE is stored. The compare-and-set loop retries if another thread changed the value in
	 * between.
	 */
	public static long addRequested(AtomicLong requested, long n) {
		long r, u;
		do {
			r = requested.get();
			if (r == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			u = r + n;
			if (u < 0) { // overflow
				u = Long.MAX_VALUE;
			}
		} while (!requested.compareAndSet(r, u));

		return r;
	}

	/**
	 * Produces the boxed failure value a Kotlin Result holds when it carries an exception.
	 */
	public static final Object wrapFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel: at density 2.625, 10 dp gives
	 * 26.25 + 0.5 = 26.75, which becomes 26 px.
	 */
	public static int dpToPx(Context context, float value){
		return (int)(value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Inverse of dpToPx: at density 2.625, 26 px gives 9.90 + 0.5 = 10.4, which becomes 10 dp.
	 */
	public static int pxToDp(Context context,float value){
		return (int)(value / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static PositionData getOrExtendEntry(List<PositionData> entries, int idx) {
		// entries must not be empty. An out-of-range index is extrapolated from the first or last
		// entry in steps of refEntry.width().
		if (idx >= 0 && idx <= entries.size() - 1) {
			return entries.get(idx);
		} else {
			PositionData extended = new PositionData();
			int refIdx;
			if (idx < 0) {
				refIdx = 0;
			} else {
				refIdx = entries.size() - 1;
				// Index becomes the distance past the last entry. With 3 entries and idx 4, refIdx
				// is 2 and idx becomes 2, two widths to the right. A negative idx keeps its value
				// and shifts left from entry 0.
				idx = idx - entries.size() + 1;
			}

			PositionData refEntry = entries.get(refIdx);
			extended.mLeft = refEntry.mLeft + idx * refEntry.width();
			// Only horizontal edges move; vertical edges are copied from the reference entry.
			extended.mTop = refEntry.mTop;
			extended.mRight = refEntry.mRight + idx * refEntry.width();
			extended.mBottom = refEntry.mBottom;
			extended.mContentLeft = refEntry.mContentLeft + idx * refEntry.width();
			extended.mContentTop = refEntry.mContentTop;
			extended.mContentRight = refEntry.mContentRight + idx * refEntry.width();
			extended.mContentBottom = refEntry.mContentBottom;
			return extended;
		}
	}

	/**
	 * Unlike addRequested, returns the count after subtraction. An unbounded count stays
	 * unbounded. Producing more than was requested is reported as an IllegalStateException and the
	 * count is clamped to 0.
	 */
	public static long subRequested(AtomicLong requested, long n) {
		long current;
		long update;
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

	/**
	 * Rounds up to a power of two: i = 5 gives numberOfLeadingZeros(4) = 29, so the result is 1 <<
	 * 3 = 8. i = 8 also gives 8.
	 */
	public static int nextPowerOfTwo(int i) {
		return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
	}

	/**
	 * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. Any other throwable,
	 * or null, returns normally.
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
