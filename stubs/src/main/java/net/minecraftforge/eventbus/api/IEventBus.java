// Stand-in for Forge 47 (not the real Forge): dispatches each event to the @SubscribeEvent methods taking its type, until canceled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;

public class IEventBus {
    private final List<Object[]> handlers = new ArrayList<>();

    public void register(Object o) {
        boolean cls = o instanceof Class<?>;
        for (Method m : (cls ? (Class<?>) o : o.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == cls) handlers.add(new Object[]{cls ? null : o, m});
    }

    /**
     * Calls handlers in registration order only; Forge also orders them by priority and can
     * deliver canceled events.
     */
    public boolean post(Event e) {
        for (Object[] h : List.copyOf(handlers)) {
            Method m = (Method) h[1];
            if (e.isCanceled() || !m.getParameterTypes()[0].isInstance(e)) continue;
            try { m.setAccessible(true); m.invoke(h[0], e); }
            catch (ReflectiveOperationException x) {
                Throwable c = x instanceof InvocationTargetException ? x.getCause() : x;
                throw c instanceof RuntimeException r ? r : new RuntimeException(c);
            }
        }
        return e.isCanceled();
    }
}
