/*
 * Enforces that objects have no null fields unless those fields are marked @JsonOptional. Gson
 * calls create for each type it handles, and the adapter it returns wraps the next adapter in the
 * chain, so that delegate still does the actual JSON conversion. After the delegate reads an
 * object, and before it writes one, the wrapper checks each non-synthetic, non-optional field
 * declared on the object's runtime class. A field that is null, or a list that holds a null
 * element, throws RequiredFieldMissingException.
 */
package com.callenex.mytoollib.models.device.dataStorage.deserialization.device;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FieldEnforcingAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> ttype) {
        // getDelegateAdapter skips this factory, so delegate is the adapter Gson would have used
        // without it; gson.getAdapter here would hand back this same wrapper again.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, ttype);

        return new TypeAdapter<T>() {

            // Returns true only for a reference-typed field whose value on object is null.
            // Primitive fields cannot hold null and always give false. setAccessible lets private
            // fields be read, and any access error is rethrown unchecked as
            // IllegalArgumentException.
            private <T1> boolean isFieldNull(T1 object, Field field) {
                field.setAccessible(true);

                final Class<?> fieldType = field.getType();

                Object valueAsObject;
                try {
                    // The value is fetched before the primitive check, so an unreadable primitive
                    // field still raises the exception.
                    valueAsObject = field.get(object);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }

                if (fieldType.isPrimitive()) {
                    return false;
                }


                if (valueAsObject == null) {
                    return true;
                }

                return false;
            }

            // Returns true when the field holds a List with at least one null element, and stops
            // at the first one found. A non-List value, a null value or an empty list gives false.
            // It does not call setAccessible itself and relies on isFieldNull having run first for
            // the same field, as read and write both do.
            private <T1> boolean isListValuesNull(T1 object, Field field) {
                boolean returnBoolean = false;
                try {
                    Object entry = field.get(object);

                    if (entry instanceof List) {
                        Iterator iterator = ((List) entry).iterator();
                        while(iterator.hasNext()) {
                            if (iterator.next() == null) {
                                returnBoolean = true;
                                break;
                            }
                        }
                    }

                } catch (IllegalArgumentException | IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
                return returnBoolean;
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The delegate builds the object first. A JSON null yields a null instance, which
                // skips every check and is returned as is.
                T instance = delegate.read(in);
                if (instance != null) {

                    // getDeclaredFields covers only fields declared directly on the runtime class,
                    // so fields inherited from superclasses are not inspected.
                    Iterator fieldIterator = Arrays.asList(instance.getClass().getDeclaredFields()).iterator();

                    while (fieldIterator.hasNext()) {
                        Field field = (Field) fieldIterator.next();
                        // Synthetic fields, such as an inner class's reference to its enclosing
                        // instance, are skipped. A HashMap instance is exempt as a whole.
                        // @JsonOptional fields may be null or hold null elements.
                        if (!field.isSynthetic() && !instance.getClass().equals(HashMap.class) && !field.isAnnotationPresent(JsonOptional.class)) {

                            // The null check must come first: it makes the field accessible, and a
                            // null list would pass the element check unnoticed. The message names
                            // the class, the field and the reader's own description.
                            if (isFieldNull(instance, field)) {
                                throw new RequiredFieldMissingException("[" + instance.getClass().getSimpleName() + "] " + field + " is null, without @JsonOptional annotation! (" + in.toString() + ")");
                            }

                            if (isListValuesNull(instance, field)) {
                                throw new RequiredFieldMissingException("[" + instance.getClass().getSimpleName() + "] " + field + " list contains null elements, without @JsonOptional annotation! (" + in.toString() + ")");
                            }
                        }
                    }

                }

                return instance;
            }

            @Override
            public void write(JsonWriter out, T instance) throws IOException {
                // The same checks run before writing, so an object missing a required value is
                // rejected before any of it reaches out. A null instance goes straight to the
                // delegate.
                if (instance != null) {

                    Iterator fieldIterator = Arrays.asList(instance.getClass().getDeclaredFields()).iterator();
                    Field field;
                    while(true) {

                        if (!fieldIterator.hasNext()) {
                            break;
                        }

                        field = (Field)fieldIterator.next();

                        if (!field.isSynthetic() && !instance.getClass().equals(HashMap.class) && !field.isAnnotationPresent(JsonOptional.class)) {
                            if (isFieldNull(instance, field)) {
                                throw new RequiredFieldMissingException("[" + instance.getClass().getSimpleName() + "] " + field + " is null, without @JsonOptional annotation! (" + out.toString() + ")");
                            }

                            if (isListValuesNull(instance, field)) {
                                throw new RequiredFieldMissingException("[" + instance.getClass().getSimpleName() + "] " + field + " list contains null elements, without @JsonOptional annotation! (" + out.toString() + ")");
                            }
                        }
                    }

                }

                delegate.write(out, instance);
            }
        };

    }

}
