// Stand-in for RxGalleryFinal's RxBusResultDisposable (cn.finalteam.rxgalleryfinal), written from
// the app's callers: the subscriber that receives the picker's result event.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Delivers one result event to onEvent. */
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
