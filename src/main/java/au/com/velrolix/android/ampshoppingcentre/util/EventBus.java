package au.com.velrolix.android.ampshoppingcentre.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. post may be called from any thread; subscribers receive events on the
 * posting thread (use observeOn to move them) and unsubscribe to stop receiving.
 */
public class EventBus {
    public static final EventBus bus = new EventBus();

    private final Subject<Object, Object> mSubject = new SerializedSubject<>(PublishSubject.create());

    public void post(Object event) {
        mSubject.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mSubject;
    }
}
