/*
 * Names three server environments, each holding a fixed number from 0 to 2, read through getValue.
 */
package unnamed;

public enum ServerEnvironment {
    ONLINE(0) , PREPARE(1) , TEST(2);
    private int value;
    private ServerEnvironment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
