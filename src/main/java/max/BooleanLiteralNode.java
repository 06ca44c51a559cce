/*
 * A Column that holds a boolean literal, writes it as 1 or 0, and reports BOOLEAN as its type
 * name.
 */
package max;

public final class BooleanLiteralNode extends Column {
    public final boolean value ;
    /**
     * Without a value, Column gets null and value is false.
     */
    public BooleanLiteralNode(String str){
        super(str, null);
        this.value = false;
    }
    public BooleanLiteralNode(String str, boolean z){
        super(str, z ? "1" : "0");
        this.value = z;
    }
    public final void appendTo(final StringBuilder sb ){
        sb.append(value ? "1" : "0");
    }

    @Override
    public final String typeName(){
        return "BOOLEAN";
        }
}
