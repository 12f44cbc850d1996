package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * TEST-ONLY stand-in for the device's EGL, which Robolectric lacks: getEGL() answers every call with
 * a default value, and eglChooseConfig reports one config, so libGDX's view can be created.
 */
public abstract class EGLContext {

    /**
     * Only EGL10 is implemented; every method goes through this one handler.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    EGLConfig[] configs = (EGLConfig[]) args[2];
                    if (configs != null && configs.length > 0) {
                        configs[0] = new EGLConfig() {
                        };
                    }
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                // Every boolean call reports success, int calls return 0 and all others null.
                if (type == boolean.class) {
                    return true;
                }
                return type == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
