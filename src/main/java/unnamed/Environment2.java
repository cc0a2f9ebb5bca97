package unnamed;

public enum Environment2 {
    ONLINE(0) , PREPARE(1) , TEST(2);
    private int value;
    private Environment2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
