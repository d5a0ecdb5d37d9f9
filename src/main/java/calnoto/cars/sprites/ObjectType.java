/*
 * Lists the two kinds of road object, each carrying its own label string, which toString returns
 * instead of the constant name.
 */
package calnoto.cars.sprites;

public enum ObjectType {
    POSITIVE("POSITIVE_OBJ"), NEGATIVE("NEGATIVE_OBJ");

    String name;

    ObjectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
