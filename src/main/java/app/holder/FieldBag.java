/*
 * Holds seven untyped public slots with no behaviour of their own; each caller decides what goes
 * in them.
 */
package app.holder;

public final class FieldBag {

    public Object first;

    public Object second;

    public Object third;

    public Object fourth;

    public Object fifth;

    public Object sixth;

    public Object seventh;
}
