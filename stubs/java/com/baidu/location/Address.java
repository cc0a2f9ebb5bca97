// Stands in for the Baidu location SDK's Address: the city and province of a fix.
package com.baidu.location;

public class Address {
    public final String city;
    public final String province;

    private Address(Builder builder) {
        city = builder.city;
        province = builder.province;
    }

    public static class Builder {
        private String city;
        private String province;

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
