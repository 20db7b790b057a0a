/*
 * Represents an array type whose component is a generic Type, storing the component in canonical
 * form at construction. Equality accepts any GenericArrayType with an equal component, so
 * instances can match other implementations. The hash comes from the component alone.
 */
package app.reflect;

import com.google.common.base.Joiner;
import com.google.common.base.Objects;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {

    /**
     * Kept in canonical form, so equals and hashCode compare normalized component types.
     */
    public final Type componentType;
    
    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = TypeCanonicalizer.INSTANCE.canonicalize(componentType);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof GenericArrayType) {
            GenericArrayType that = (GenericArrayType) o;
            return Objects.equal(componentType, that.getGenericComponentType());
        }
        return false;
    }

    @Override
    public Type getGenericComponentType() { return componentType; }

    @Override
    public int hashCode() { return componentType.hashCode(); }

    /**
     * A Class component prints by getName, so a component class named java.lang.String yields
     * "java.lang.String[]"; other component types use their own toString.
     */
    @Override
    public String toString() {
        // reading the field makes sure the holder class is initialized
        Joiner joiner = SeparatorHolder.JOINER;
        // component type name followed by "[]"
        return (componentType instanceof Class ?
                ((Class<?>) componentType).getName() :
                componentType.toString()) + "[]";
    }
    
    private static final long serialVersionUID = 0;
}
