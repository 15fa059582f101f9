package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为目标类，或者字段绑定适配器
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface AdapterBinding {
    /**
     * 是否将 null 安全化
     */
    boolean nullSafe() default true;

    /**
     * 适配器
     */
    Class<?> value();
}
