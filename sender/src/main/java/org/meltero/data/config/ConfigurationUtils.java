/*
 * Binds properties under configurationPropertyName (empty: top level) onto target with Spring Boot's
 * Binder (relaxed names, converted values); a given validator then checks target, named name.
 */
package org.meltero.data.config;

import java.util.Map;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

/**
 * Stateless helper. bind fills the given object in place rather than creating one, so values
 * already set on it, such as a field initializer, survive when no property names them.
 */
public final class ConfigurationUtils {

    public static <T> T bind(T target,
                             Map<String, ?> properties,
                             String configurationPropertyName,
                             String name,
                             Validator validator) {
        // The Binder's return value is dropped because target itself is changed. With prefix
        // "aliyun", the key "aliyun.access-key-id" lands on accessKeyId. Keys that match nothing
        // are ignored, and a value that can't be converted makes the Binder throw.
        new Binder(new MapConfigurationPropertySource(properties))
            .bind(configurationPropertyName, Bindable.ofInstance(target));
        // Without a validator, binding alone decides. Otherwise every error is first collected
        // against target under name, then all of them are reported together in one
        // IllegalArgumentException whose message lists them.
        if (validator != null) {
            Errors errors = new BeanPropertyBindingResult(target, name);
            ValidationUtils.invokeValidator(validator, target, errors);
            if (errors.hasErrors()) {
                throw new IllegalArgumentException(errors.toString());
            }
        }
        return target;
    }
}
