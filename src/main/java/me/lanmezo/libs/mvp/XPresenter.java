package me.lanmezo.libs.mvp;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter of an MVP screen. The screen's base class creates it through the public no-argument
 * constructor, attaches itself as the view and detaches when it is destroyed.
 */
public class XPresenter<V extends XView> {

    private V view;

    public XPresenter() {
    }

    /**
     * The attached view, or null once the screen has been destroyed.
     */
    public V getView() {
        return view;
    }

    void attachView(V view) {
        this.view = view;
    }

    void detachView() {
        view = null;
        onViewDetached();
    }

    /**
     * Called after the view is gone; subclasses cancel their work here.
     */
    protected void onViewDetached() {
    }

    /**
     * Creates the presenter named by the first type argument that is an XPresenter, looking up
     * the generic superclasses of the screen's class (e.g. BaseActivity&lt;MainPresenter&gt;).
     * Returns null when the screen names none.
     */
    static XPresenter create(Class<?> screenClass) {
        for (Class<?> cls = screenClass; cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && XPresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor();
                        constructor.setAccessible(true);
                        return (XPresenter) constructor.newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
