package com.brimetro.musicbee.plugins.services;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Manage BaseService's life cycle. The initial method must be called before using the manager.<br>
 * The dispose method of service manager disposes all the services held by the manager<br>
 * and clears the registered service classes.*/
public class ServiceManager {

    private static final String TAG = "ServiceManager";
    private Context mContext;
    private HashMap<String, Class<?>> mMap;
    /**
     * Static so that the static checkInitial can read it; getInstance only ever hands out one
     * instance, so this flag follows that instance.
     */
    private static boolean initialized = false;
    private HashMap<String, BaseService> mServices;
    private static ServiceManager serviceManager;

    private ServiceManager() {
    }

    /**
     * return an instance of this class<br>
     * 返回本类实例*/
    public static ServiceManager getInstance() {
        if (serviceManager == null) {
            serviceManager = new ServiceManager();
        }
        return serviceManager;
    }

    /**
     * initial service manager's internal parameters, this is a must invoke method
     * before using the service manager. Two default services, ThreadPoolService and
     * PluginService, are registered here.<br>
     * {@link ThreadPoolService}<br>
     * {@link PluginService}<br>
     * other service classes must be added by calling {@link #register(Class)}*/
    public void initial(Context context) {
        // Only the first call has any effect. Later calls keep the first Context and the existing
        // registrations.
        if (!initialized) {
            initialized = true;
            mContext = context;
            mMap = new HashMap<>();
            mServices = new HashMap<>();
            // The default services are registered by class only. They are created lazily on the
            // first getService call for each.
            register(ThreadPoolService.class);
            register(PluginService.class);
        }
    }

    /**
     * register the service's class to service manager<br>
     * 将服务注册到当前管理器*/
    public void register(Class<?> c) {
        checkInitial();
        // Keyed by fully qualified class name, so registering the same class again replaces the
        // earlier entry.
        mMap.put(c.getName(), c);
    }

    /**
     * register your service instance to service manager, keyed by its class name.<br>
     * The service will be disposed when {@link #dispose()} is called, or can be removed
     * with {@link #remove(BaseService)}.*/
    public void register(BaseService service) {
        checkInitial();
        // Keyed by the runtime class name. A second instance of the same class replaces the held
        // one without disposing it.
        mServices.put(service.getClass().getName(), service);
    }

    /**
     * get the BaseService instance of the given class. If no instance is held yet, a registered
     * class is instantiated with the manager's Context and the new instance is kept by the manager.
     * Returns null if the service can't be created.*/
    public BaseService getService(Class<? extends BaseService> clazz) {
        checkInitial();
        String name = clazz.getName();
        BaseService service;
        // A held instance is returned before the registered class is consulted, so each class
        // yields one shared instance while held.
        if (mServices.containsKey(name)) {
            return mServices.get(name);
        } else {
            try {
                // Yields null when the class was never registered, or when its Context constructor
                // is missing or throws.
                service = getService(name, mContext);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                service = null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                service = null;
            }
            if (service != null) {
                // Kept so later calls return this same instance until remove or dispose.
                register(service);
            }
        }

        return service;
    }

    /**
     * internal method, creates a registered service class through its Context constructor*/
    private BaseService getService(String name, Context context) throws IllegalAccessException,
            InstantiationException {
        checkInitial();
        if (mMap.containsKey(name)) {
            Class<?> c = mMap.get(name);
            Object object = null;
            try {
                @SuppressWarnings("unchecked")
                Constructor<BaseService> constructor = (Constructor<BaseService>) c
                        .getConstructor(Context.class);
                object = constructor.newInstance(context);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // object stays null if any reflective step failed, so the caller receives null.
            return (BaseService) object;
        }
        return null;
    }

    /**
     * removes the given service from the manager and silently disposes it; if the service
     * is not held by the service manager, this has no effect and returns false*/
    public boolean remove(BaseService service) {
        checkInitial();
        // Looks up by class name, so any instance of the same class removes the held instance,
        // which is the one disposed.
        String name = service.getClass().getName();
        service = mServices.remove(name);
        if (service != null) {
            service.silentlyDispose();
            return true;
        } else {
            return false;
        }
    }

    /**
     * calls the dispose method of all services held by the manager, then clears
     * the held services and the registered service classes*/
    public void dispose() {
        // The finally clears both maps even if a dispose throws. Services not reached before the
        // throw are dropped without dispose.
        try {
            for (String name : mServices.keySet()) {
                BaseService service = mServices.get(name);
                if (service != null) {
                    service.dispose();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mServices.clear();
            mMap.clear();
        }
    }

    /**
     * Throws IllegalStateException from every guarded method until initial has run once.
     */
    private static void checkInitial() {
        if (!initialized) {
            throw new IllegalStateException(
                    "You must initial service manager first.");
        }
    }
}
