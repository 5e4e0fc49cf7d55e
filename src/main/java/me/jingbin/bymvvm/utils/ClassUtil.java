/*
 * Finds the ViewModel class named among the type arguments of an object's direct superclass.
 * getGenericClass does the reflective scan, and getViewModel drops the base types that stand for
 * no real ViewModel.
 */
package me.jingbin.bymvvm.utils;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.jingbin.bymvvm.base.NoViewModel;

/**
 * @describe ViewModel 工具类
 */
public class ClassUtil {

    /**
     * 返回指定泛型对应的类型
     */
    public static <T> Class<T> getViewModel(Object object) {
        Class<T> tClass = getGenericClass(object.getClass(), AndroidViewModel.class);
        // Null also comes back when the superclass has no type arguments or none extends
        // AndroidViewModel. For a class extending Base<MainViewModel, MainBinding>, where
        // MainViewModel extends AndroidViewModel, MainViewModel is returned.
        if (tClass != null && tClass != AndroidViewModel.class && tClass != NoViewModel.class) {
            // 如果不需要 ViewModel，传入 NoViewModel 即可，Binding 的泛型则传入 ViewDataBinding
            return tClass;
        }
        return null;
    }

    /**
     * 获取声明类上的完整泛型
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> getGenericClass(Class<?> declareClass, Class<?> interfaceClass) {
        Type type = declareClass.getGenericSuperclass();
        if (type != null && type instanceof ParameterizedType) {
            // Arguments are tried in declared order, and the first one assignable to
            // interfaceClass wins. Only the direct superclass is read, so a grandparent's
            // arguments are never seen.
            for (Type types : ((ParameterizedType) type).getActualTypeArguments()) {
                Class<T> genericClass = (Class<T>) types;
                if (interfaceClass.isAssignableFrom(genericClass)){
                    return genericClass;
                }
            }
        }
        return null;
    }
}
