// Stands in for the app's backend (accounts, rentals, wallet, messages, verification), which can't be had here.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The in-memory state and the answer of every path. Each answer is the envelope
 * {code, message, total, isRent, result}; results are computed from the request and the state.
 */
class Backend {
    /** A 1x1 grey PNG, served for every seeded image path. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPomLkKAAN4AcwrREGbAAAAAElFTkSuQmCC";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;
    private final long reviewMillis;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> proposals = new ArrayList<>();
    private final List<JsonObject> pendingPayments = new ArrayList<>();
    private int nextId = 1000;
    private JsonObject envelope;

    Backend(JsonObject seed) {
        this.seed = seed;
        reviewMillis = seed.get("reviewSeconds").getAsLong() * 1000;
        walk(seed, s -> {
            if (s.startsWith("files/")) files.put(s.substring(6), placeholder(s));
            return s;
        });
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = newUser(gson.fromJson(e, User.class), e.getAsJsonObject().get("mobile").getAsString());
            u.password = e.getAsJsonObject().get("password").getAsString();
            if (e.getAsJsonObject().get("verified").getAsBoolean()) u.authAt = u.netAuthAt = 1;
        }
    }

    synchronized JsonObject call(String path, Map<String, String> p, Upload upload) {
        envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "成功");
        envelope.addProperty("total", 0);
        envelope.addProperty("isRent", 0);
        try {
            Object result = answer(path, p, upload);
            if (result == Boolean.FALSE) return null;
            if (result != null) envelope.add("result", gson.toJsonTree(result));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 400);
            envelope.addProperty("message", "请求参数有误");
        }
        return envelope;
    }

    /** The result of one path: an object or entity for "result", null for none, FALSE for an unknown path. */
    private Object answer(String path, Map<String, String> p, Upload upload) {
        switch (path) {
            case "user/getSmsCode.wz": return smsCode(p);
            case "user/regUser.wz": return register(p);
            case "user/login.wz": return login(p);
            case "user/forgetPass.wz": {
                User u = registered(p.get("mobile"));
                checkCode(u.mobile, p.get("smsCode"));
                u.password = p.get("password");
                return null;
            }
            case "user/updateMobile.wz": return updateMobile(p);
            case "user/updateNickname.wz": {
                User u = user(p);
                u.nickname = p.get("nickname");
                return userInfo(u);
            }
            case "user/updateSex.wz": {
                User u = user(p);
                u.sex = Integer.parseInt(p.get("sex"));
                return userInfo(u);
            }
            case "user/updateSign.wz": {
                User u = user(p);
                u.sign = p.get("sign");
                return userInfo(u);
            }
            case "user/logout.wz": user(p).token = null; return null;
            case "user/getUserInfo.wz": return userInfo(user(p));
            case "user/sendProposal.wz": {
                JsonObject proposal = new JsonObject();
                proposal.addProperty("userId", user(p).id);
                proposal.addProperty("content", decode(p.get("content")));
                proposal.addProperty("contacts", p.get("contacts"));
                proposal.addProperty("commonImages", p.get("commonImages"));
                proposals.add(proposal);
                return null;
            }
            case "system/checkUpdate.wz": return seed.get("version");
            case "system/getPayments.wz":
                // type 0 (recharge) leaves out the balance, which cannot top itself up.
                return list(items("payments", o -> num(p, "type", 1) != 0 || o.get("type").getAsInt() != 0));
            case "system/uploadImage.wz": return uploadImage(p, upload);
            case "ad/getAdList.wz": return list(items("banners", o -> o.get("position").getAsInt() == num(p, "position", 0)));
            case "home/getHomeList.wz": return seed.get("home");
            case "rent/getAreaList.wz": {
                List<JsonElement> areas = new ArrayList<>();
                for (JsonObject city : items("cities", o -> p.get("city") == null || p.get("city").contains(o.get("name").getAsString().replace("市", "")))) {
                    city.getAsJsonArray("areas").forEach(areas::add);
                }
                return list(areas);
            }
            case "rent/getMStoreList.wz": return list(items("stores", o -> (num(p, "areaId", -1) == -1 || o.get("areaId").getAsInt() == num(p, "areaId", -1)) && matches(o, p.get("keyword"))));
            case "rent/getStoreList.wz": return stores(p);
            case "rent/getStoreCarList.wz": return list(items("storeCars", o -> o.get("storeId").getAsInt() == num(p, "storeId", -1) && !busy(o)));
            case "rent/getOrderCarInfo.wz": return storeCar(item("storeCars", num(p, "carId", -1)));
            case "rent/getRentCarList.wz": return list(items("rentCars", o -> rentCarMatches(o, p)));
            case "rent/getRentCarInfo.wz": {
                JsonObject car = item("rentCars", num(p, "contId", -1)).deepCopy();
                JsonArray recommend = new JsonArray();
                items("rentCars", o -> !o.get("id").equals(car.get("id"))).stream().limit(3).forEach(recommend::add);
                car.add("recommendList", recommend);
                return car;
            }
            case "rent/getBrandList.wz":
            case "car/getBrandList.wz": return list(items("brands", o -> matches(o, p.get("keyword"))));
            case "car/getUsedList.wz": return list(items("brands", o -> o.get("usual").getAsBoolean()));
            case "rent/checkAuthentication.wz": return status(review(user(p).authAt));
            case "rent/checkNetCarAuth.wz": return status(review(user(p).netAuthAt));
            case "rent/toAuthentication.wz": {
                User u = user(p);
                u.name = p.get("name");
                u.cardNo = p.get("cardNo");
                u.authAt = System.currentTimeMillis();
                return null;
            }
            case "rent/uploadNetCard.wz": {
                User u = user(p);
                u.netCard = p.get("imgUrl");
                u.netAuthAt = System.currentTimeMillis();
                return null;
            }
            case "rent/submitRentOrder.wz": return submitRentOrder(p);
            case "rent/submitOrder.wz": return submitStoreOrder(p);
            case "rent/checkRentOrder.wz": return checkRentOrder(p);
            case "rent/openCar.wz":
            case "rent/findCar.wz":
            case "rent/cancelOrder.wz": return carAction(path, user(p));
            case "rent/getReturnCarInfo.wz": return returnCarInfo(order(user(p), p));
            case "rent/uploadReturnImg.wz": {
                Order o = order(user(p), p);
                if (o.step != 2) throw new Fail(400, "订单状态有误");
                o.returnImages = p.get("imageUrls");
                o.step = 3;
                o.reviewAt = System.currentTimeMillis();
                return null;
            }
            case "rent/submitReturnCar.wz": return submitReturnCar(p);
            case "order/getOrderList.wz": {
                int type = num(p, "type", -1);
                List<Order> orders = new ArrayList<>();
                user(p).orders.stream().filter(o -> type == -1 || o.carType == type).forEach(orders::add);
                return page(orders, p);
            }
            case "order/getDetails.wz": return order(user(p), p);
            case "wallet/getWalletInfo.wz": {
                User u = user(p);
                JsonObject wallet = new JsonObject();
                wallet.addProperty("balance", money(u.balance));
                wallet.addProperty("frozen", money(u.cashes.stream().filter(c -> cashStatus(c) == 0).map(c -> c.amount).reduce(BigDecimal.ZERO, BigDecimal::add)));
                wallet.addProperty("bond", money(u.bond));
                return wallet;
            }
            case "wallet/getCashInfo.wz": {
                User u = user(p);
                JsonObject info = new JsonObject();
                info.addProperty("usrname", u.cashes.isEmpty() ? u.name : u.cashes.get(0).username);
                info.addProperty("cardNo", u.cashes.isEmpty() ? null : u.cashes.get(0).cardNo);
                info.addProperty("useAmount", u.balance);
                return info;
            }
            case "wallet/submitCash.wz": return submitCash(p);
            case "wallet/getCashList.wz": {
                User u = user(p);
                u.cashes.forEach(this::cashStatus);
                return page(u.cashes, p);
            }
            case "wallet/getBillList.wz": {
                int type = num(p, "type", -1);
                List<Bill> bills = new ArrayList<>();
                user(p).bills.stream().filter(b -> type == -1 || b.type == type).forEach(bills::add);
                return page(bills, p);
            }
            case "wallet/getBankList.wz": return list(items("banks", o -> true));
            case "wallet/submitRecharge.wz": {
                User u = user(p);
                BigDecimal amount = positive(p.get("amount"));
                boolean bond = num(p, "type", 0) == 1;
                return pay(u, num(p, "payId", 0), amount, bond ? "租车押金" : "余额充值", () -> {
                    if (bond) u.bond = u.bond.add(amount);
                    else bill(u, "余额充值", 0, amount, u.balance = u.balance.add(amount));
                });
            }
            case "message/getList.wz": {
                int filter = num(p, "filter", -1);
                List<Message> messages = new ArrayList<>();
                user(p).messages.stream().filter(m -> filter == -1 || m.type == filter).forEach(messages::add);
                return page(messages, p);
            }
            case "message/getDetails.wz": {
                int id = num(p, "msgId", -1);
                Message m = user(p).messages.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(400, "消息不存在"));
                m.status = 1;
                return m;
            }
            default: return Boolean.FALSE;
        }
    }

    // ---- accounts

    private Object smsCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        // Every type (0 registers or changes to this number, 1 logs in, 5 resets the password) is
        // sent; the number is checked by the call using the code.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // No text message goes out in this stub: the code reaches the tester only through this
        // console line and the smsCode field of the result.
        System.out.println("SMS to " + mobile + ": " + code);
        JsonObject result = new JsonObject();
        result.addProperty("smsCode", code);
        return result;
    }

    private Object register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (byMobile(mobile) != null) throw new Fail(400, "手机号已注册");
        checkCode(mobile, p.get("smsCode"));
        User u = newUser(new User(), mobile);
        u.password = p.get("password");
        return userInfo(u);
    }

    private Object login(Map<String, String> p) {
        User u = registered(p.get("mobile"));
        if (num(p, "type", 1) == 0) {
            checkCode(u.mobile, p.get("password"));
        } else if (!u.password.equals(p.get("password"))) {
            throw new Fail(400, "密码错误");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return userInfo(u);
    }

    private Object updateMobile(Map<String, String> p) {
        User u = user(p);
        String mobile = p.get("mobile");
        if (!u.password.equals(p.get("password"))) throw new Fail(400, "密码错误");
        if (byMobile(mobile) != null) throw new Fail(400, "手机号已注册");
        checkCode(mobile, p.get("smsCode"));
        u.mobile = u.account = mobile;
        return null;
    }

    private User newUser(User u, String mobile) {
        u.id = nextId++;
        u.mobile = u.account = mobile;
        if (u.nickname == null) u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.dateTime = LocalDateTime.now().format(TIME);
        for (JsonObject m : items("messages", o -> true)) {
            message(u, m.get("type").getAsInt(), m.get("title").getAsString(), m.get("content").getAsString()).dateTime = m.get("dateTime").getAsString();
        }
        users.put(u.id, u);
        return u;
    }

    private User userInfo(User u) {
        u.isAuthentication = review(u.authAt);
        u.rentOrder = u.orders.size();
        u.totalOrder = u.rentOrder + u.buyCarOrder + u.goodsOrder;
        return u;
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User registered(String mobile) {
        User u = byMobile(mobile);
        if (u == null) throw new Fail(400, "该手机号未注册");
        return u;
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    /** The user named by userId whose token matches, else code 401. */
    private User user(Map<String, String> p) {
        User u = users.get(num(p, "userId", -1));
        if (u == null || u.token == null || !u.token.equals(p.get("token"))) throw new Fail(401, "请先登录");
        return u;
    }

    private Object uploadImage(Map<String, String> p, Upload upload) {
        if (upload == null) throw new Fail(400, "请选择图片");
        int dot = upload.name.lastIndexOf('.');
        String path = "files/upload-" + nextId++ + (dot < 0 ? ".jpg" : upload.name.substring(dot));
        files.put(path.substring(6), upload.data);
        User u = users.get(num(p, "userId", -1));
        JsonObject result = new JsonObject();
        result.addProperty("imageUrl", path);
        int type = num(p, "type", 1);
        if (type == 0 && u != null) u.userPhoto = path;
        if (type == 2) {
            // No recognition here: the card reads as the user's verified identity, or the seeded one.
            JsonObject card = seed.getAsJsonObject("idCard");
            card.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
            if (u != null && u.name != null) {
                result.addProperty("name", u.name);
                result.addProperty("idCard", u.cardNo);
            }
        }
        return result;
    }

    /** 0 not applied, 1 under review, 2 approved: a review passes reviewSeconds after submission. */
    private int review(long at) {
        return at == 0 ? 0 : System.currentTimeMillis() - at >= reviewMillis ? 2 : 1;
    }

    // ---- stores and cars

    private Object stores(Map<String, String> p) {
        double lat = Double.parseDouble(p.get("latitude")), lng = Double.parseDouble(p.get("longitude"));
        User u = users.get(num(p, "userId", -1));
        boolean frequent = num(p, "type", 0) == 1;
        List<JsonObject> found = items("stores", o -> distance(o, lat, lng) <= seed.get("rangeKm").getAsDouble() * 1000 && matches(o, p.get("keyword"))
                && (!frequent || u != null && u.orders.stream().anyMatch(x -> x.car != null && x.car.get("storeId").equals(o.get("id")))));
        found.sort(Comparator.comparingDouble(o -> distance(o, lat, lng)));
        for (JsonObject store : found) {
            store.addProperty("distance", distanceText(distance(store, lat, lng)));
            store.addProperty("latitude", store.get("latitude").getAsString());
            store.addProperty("longitude", store.get("longitude").getAsString());
            store.addProperty("carCount", String.valueOf(items("storeCars", o -> o.get("storeId").equals(store.get("id")) && !busy(o)).size()));
        }
        return list(found);
    }

    private JsonObject storeCar(JsonObject car) {
        JsonObject store = item("stores", car.get("storeId").getAsInt());
        JsonObject result = car.deepCopy();
        result.addProperty("address", store.get("name").getAsString() + " " + store.get("address").getAsString());
        return result;
    }

    private boolean busy(JsonObject car) {
        return users.values().stream().anyMatch(u -> u.orders.stream().anyMatch(o -> o.car != null && o.carId.equals(car.get("id").getAsInt()) && (o.status == 1 || o.status == 2)));
    }

    private boolean rentCarMatches(JsonObject car, Map<String, String> p) {
        double price = car.get("price").getAsDouble();
        double[] bands = {0, 0, 150, 300, 500, Double.MAX_VALUE};
        int band = num(p, "priceType", 0), carType = num(p, "carType", 0), brandId = num(p, "brandId", 0);
        return (band == 0 || price >= bands[band] && price < bands[band + 1])
                && (carType == 0 || car.get("carType").getAsInt() == carType)
                && (brandId == 0 || car.get("brandId").getAsInt() == brandId);
    }

    // ---- orders

    private Object submitRentOrder(Map<String, String> p) {
        User u = user(p);
        JsonObject car = item("rentCars", num(p, "contId", -1));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        long minutes = Duration.between(LocalDateTime.parse(p.get("startDate"), format), LocalDateTime.parse(p.get("endDate"), format)).toMinutes();
        long days = Math.max(1, (minutes + 1439) / 1440);
        BigDecimal rent = car.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(days));
        Order o = newOrder(car, 1);
        o.rentAddress = decode(p.get("pickAddress"));
        o.returnAddress = decode(p.get("returnAddress"));
        o.totalTime = days + "天";
        o.rentCost = money(rent);
        o.amount = money(rent.add(car.get("deposit").getAsBigDecimal()));
        JsonObject result = pay(u, num(p, "payId", 0), new BigDecimal(o.amount), "租车订单", () -> {
            o.status = 1;
            message(u, 2, "租车订单支付成功", "您预订的" + o.name + "已支付" + o.amount + "元，取车时间" + p.get("startDate") + "。");
        });
        if (!refused(result)) u.orders.add(0, o);
        return result;
    }

    private Object submitStoreOrder(Map<String, String> p) {
        User u = user(p);
        if (current(u) != null) throw new Fail(400, "您有进行中的订单");
        JsonObject car = item("storeCars", num(p, "carId", -1));
        if (busy(car)) throw new Fail(400, "该车辆已被预约");
        Order o = newOrder(car, 0);
        o.car = car;
        o.rentAddress = p.get("address");
        o.remark = (num(p, "type", 0) == 1 ? "送车上门 " : "门店自提 ") + p.get("time");
        BigDecimal deposit = car.get("isPay").getAsInt() == 1 ? car.get("deposit").getAsBigDecimal() : BigDecimal.ZERO;
        o.amount = money(deposit);
        JsonObject result = pay(u, num(p, "payId", 0), deposit, "分时租车定金", () -> {
            o.status = 1;
            o.step = 1;
            o.deposit = deposit;
            message(u, 1, "预约成功", "您已预约" + o.name + "（" + o.plateNumber + "），" + o.remark + "。");
        });
        if (!refused(result)) u.orders.add(0, o);
        return result;
    }

    private Order newOrder(JsonObject car, int carType) {
        Order o = new Order();
        o.id = nextId++;
        o.carId = car.get("id").getAsInt();
        o.carType = carType;
        o.name = car.get("name").getAsString();
        o.plateNumber = car.get("plateNumber").getAsString();
        o.totalKilometre = "0";
        return o;
    }

    /** The user's time-share order that is reserved or in use. */
    private Order current(User u) {
        return u.orders.stream().filter(o -> o.car != null && (o.status == 1 || o.status == 2)).findFirst().orElse(null);
    }

    private Order order(User u, Map<String, String> p) {
        int id = num(p, "orderId", -1);
        return u.orders.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> new Fail(400, "订单不存在"));
    }

    private Object checkRentOrder(Map<String, String> p) {
        User u = users.get(num(p, "userId", -1));
        Order o = u == null || u.token == null || !u.token.equals(p.get("token")) ? null : current(u);
        if (o == null) throw new Fail(404, "暂无订单");
        envelope.addProperty("isRent", 1);
        JsonObject store = item("stores", o.car.get("storeId").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("id", o.id);
        info.addProperty("name", o.name);
        info.addProperty("plateNumber", o.plateNumber);
        info.addProperty("useKilometre", o.car.get("useKilometre").getAsString());
        info.addProperty("distance", distanceText(distance(store, Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude")))));
        info.addProperty("remark", store.get("name").getAsString() + " " + o.remark);
        info.addProperty("totalTime", minutes(o) + "分钟");
        info.addProperty("totalKilometre", o.totalKilometre + "公里");
        info.addProperty("totalCost", money(cost(o)));
        if (o.step == 3 && System.currentTimeMillis() - o.reviewAt >= reviewMillis) o.step = 4;
        info.addProperty("status", o.step);
        return info;
    }

    private Object carAction(String path, User u) {
        Order o = current(u);
        boolean done = o != null && o.step == 1;
        if (done && path.equals("rent/openCar.wz")) {
            o.status = o.step = 2;
            o.openAt = System.currentTimeMillis();
        } else if (done && path.equals("rent/cancelOrder.wz")) {
            o.status = 6;
            o.step = 0;
            refundDeposit(u, o);
        }
        return status(done ? 1 : 0);
    }

    /** The time cost; the kilometres driven are not known here, so they cost nothing. */
    private BigDecimal cost(Order o) {
        return o.car.get("minuteFee").getAsBigDecimal().multiply(BigDecimal.valueOf(minutes(o)));
    }

    /** The paid deposit goes back to the balance when the order is cancelled or the car returned. */
    private void refundDeposit(User u, Order o) {
        if (o.deposit.signum() > 0) bill(u, "定金退还", 0, o.deposit, u.balance = u.balance.add(o.deposit));
    }

    private long minutes(Order o) {
        return o.openAt == 0 ? 0 : (System.currentTimeMillis() - o.openAt + 59999) / 60000;
    }

    private Object returnCarInfo(Order o) {
        if (o.car == null) throw new Fail(400, "订单状态有误");
        BigDecimal cost = cost(o);
        JsonObject store = item("stores", o.car.get("storeId").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("id", o.id);
        info.addProperty("name", o.name);
        info.addProperty("imageUrl", o.car.get("imageUrl").getAsString());
        info.addProperty("plateNumber", o.plateNumber);
        info.addProperty("useKilometre", o.car.get("useKilometre").getAsString());
        info.addProperty("describe", o.car.get("describe").getAsString());
        info.addProperty("address", store.get("name").getAsString() + " " + store.get("address").getAsString());
        info.addProperty("totalTime", minutes(o) + "分钟");
        info.addProperty("totalTimeCost", money(cost));
        info.addProperty("totalMileage", o.totalKilometre + "公里");
        info.addProperty("totalMileageCost", "0");
        info.addProperty("serviceCost", "0");
        info.addProperty("totalCost", money(cost));
        return info;
    }

    private Object submitReturnCar(Map<String, String> p) {
        User u = user(p);
        Order o = order(u, p);
        if (o.car == null || o.step != 4) throw new Fail(400, "还车审核未通过");
        BigDecimal cost = cost(o);
        return pay(u, num(p, "payId", 0), cost, "分时租车费用", () -> {
            o.status = 3;
            o.step = 0;
            o.returnAddress = (num(p, "type", 0) == 1 ? "上门还车 " : "门店还车 ") + p.get("address") + " " + p.get("time");
            o.totalTime = minutes(o) + "分钟";
            o.amount = o.rentCost = money(cost);
            refundDeposit(u, o);
            message(u, 3, "还车成功", "您租用的" + o.name + "已还车，共" + o.totalTime + "，费用" + o.rentCost + "元。");
        });
    }

    // ---- wallet and payments

    private Object submitCash(Map<String, String> p) {
        User u = user(p);
        BigDecimal amount = positive(p.get("amount"));
        if (amount.compareTo(u.balance) > 0) throw new Fail(400, "可提现余额不足");
        Cash c = new Cash();
        c.id = nextId++;
        c.username = p.get("username");
        c.cardNo = p.get("cardNo");
        c.amount = amount;
        c.memo = "提现至银行卡（尾号" + c.cardNo.substring(Math.max(0, c.cardNo.length() - 4)) + "）";
        c.dateTime = LocalDateTime.now().format(TIME);
        c.at = System.currentTimeMillis();
        u.cashes.add(0, c);
        bill(u, "提现", 1, amount, u.balance = u.balance.subtract(amount));
        return null;
    }

    private int cashStatus(Cash c) {
        // A withdrawal counts as done once reviewSeconds have passed since it was made; no money
        // is moved to the card.
        return c.status = review(c.at) == 2 ? 1 : 0;
    }

    /**
     * Pays from the balance at once (status 1 paid, 0 insufficient); WeChat and Alipay get what
     * their SDKs take and stay pending, since no confirmation from them reaches this server.
     */
    private JsonObject pay(User u, int payId, BigDecimal amount, String source, Runnable paid) {
        JsonObject result = new JsonObject();
        if (amount.signum() == 0) {
            paid.run();
            result.addProperty("type", 0);
            result.addProperty("status", 1);
            return result;
        }
        int type = item("payments", payId).get("type").getAsInt();
        result.addProperty("type", type);
        if (type == 0) {
            boolean enough = u.balance.compareTo(amount) >= 0;
            if (enough) {
                bill(u, source, 1, amount, u.balance = u.balance.subtract(amount));
                paid.run();
            }
            result.addProperty("status", enough ? 1 : 0);
            return result;
        }
        String tradeNo = "P" + nextId++;
        JsonObject pending = new JsonObject();
        pending.addProperty("tradeNo", tradeNo);
        pending.addProperty("userId", u.id);
        pending.addProperty("amount", amount);
        pending.addProperty("source", source);
        pendingPayments.add(pending);
        if (type == 1) {
            JsonObject wechat = seed.getAsJsonObject("wechat");
            result.add("appid", wechat.get("appid"));
            result.add("partnerid", wechat.get("partnerid"));
            result.addProperty("prepayid", tradeNo);
            result.addProperty("package", "Sign=WXPay");
            result.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This sign is an upper-case SHA-256 hex of the trade number, nonce, timestamp and
            // payKey, and the prepayid is this server's own trade number, unlike WeChat Pay, whose
            // prepayid comes from WeChat and whose sign covers the sorted request fields with the
            // merchant key.
            result.addProperty("sign", sign(tradeNo + result.get("noncestr").getAsString() + result.get("timestamp").getAsString()));
        } else {
            // The order string holds four plain fields and a SHA-256 hex sign, whereas Alipay's
            // app-pay order string also carries method, charset, timestamp, version and a JSON
            // biz_content, and is signed with RSA.
            String order = "app_id=" + seed.get("alipayAppId").getAsString() + "&out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=" + source;
            result.addProperty("sign", order + "&sign=" + sign(order));
        }
        return result;
    }

    private boolean refused(JsonObject payResult) {
        return payResult.get("type").getAsInt() == 0 && payResult.get("status").getAsInt() == 0;
    }

    private String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((text + seed.get("payKey").getAsString()).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bill(User u, String source, int type, BigDecimal amount, BigDecimal balanceAfter) {
        Bill b = new Bill();
        b.id = nextId++;
        b.source = source;
        b.type = type;
        b.amount = amount;
        b.dateTime = LocalDateTime.now().format(TIME);
        b.balance = money(balanceAfter);
        u.bills.add(0, b);
    }

    private Message message(User u, int type, String title, String content) {
        Message m = new Message();
        m.id = nextId++;
        m.type = type;
        // The app URL-decodes title and content.
        m.title = URLEncoder.encode(title, StandardCharsets.UTF_8);
        m.content = URLEncoder.encode(content, StandardCharsets.UTF_8);
        m.dateTime = LocalDateTime.now().format(TIME);
        u.messages.add(0, m);
        return m;
    }

    // ---- helpers

    private JsonObject page(List<?> items, Map<String, String> p) {
        int count = Math.max(1, num(p, "count", 20)), start = Math.max(1, num(p, "start", 1));
        envelope.addProperty("total", (items.size() + count - 1) / count);
        return list(items.subList(Math.min(items.size(), (start - 1) * count), Math.min(items.size(), start * count)));
    }

    private JsonObject list(List<?> items) {
        JsonObject result = new JsonObject();
        result.add("list", gson.toJsonTree(items));
        return result;
    }

    private JsonObject status(int status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    /** Copies of the seeded objects of one array that pass the test. */
    private List<JsonObject> items(String array, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject().deepCopy());
        }
        return found;
    }

    private JsonObject item(String array, int id) {
        List<JsonObject> found = items(array, o -> o.get("id").getAsInt() == id);
        if (found.isEmpty()) throw new Fail(400, "数据不存在");
        return found.get(0);
    }

    private static boolean matches(JsonObject o, String keyword) {
        return keyword == null || (o.get("name").getAsString() + (o.has("address") ? o.get("address").getAsString() : "")).contains(keyword);
    }

    private static double distance(JsonObject o, double lat, double lng) {
        double lat2 = o.get("latitude").getAsDouble(), lng2 = o.get("longitude").getAsDouble();
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : BigDecimal.valueOf(meters / 1000).setScale(1, RoundingMode.HALF_UP) + "km";
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static BigDecimal positive(String amount) {
        BigDecimal value = new BigDecimal(amount);
        if (value.signum() <= 0) throw new Fail(400, "请输入正确的金额");
        return value;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String decode(String text) {
        return text == null ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static byte[] placeholder(String path) {
        if (!path.endsWith(".apk")) return Base64.getDecoder().decode(PNG);
        // The update download: an archive naming the version it stands for.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(path.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A copy of the tree with every string passed through f. */
    static JsonElement walk(JsonElement e, UnaryOperator<String> f) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> copy.add(x.getKey(), walk(x.getValue(), f)));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(walk(x, f)));
            return copy;
        }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? new JsonPrimitive(f.apply(e.getAsString())) : e;
    }

    // ---- state; the non-transient fields are the JSON fields of the app's entities

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** UserInfo. */
    static class User {
        Integer id;
        int type;
        String account, token, name, nickname, userPhoto, mobile, dateTime, city, sign, cardNo;
        int rentOrder, buyCarOrder, goodsOrder, totalOrder, isAuthentication, sex;
        BigDecimal bond = BigDecimal.ZERO, balance = BigDecimal.ZERO;
        transient String password, netCard;
        transient long authAt, netAuthAt;
        transient List<Order> orders = new ArrayList<>();
        transient List<Bill> bills = new ArrayList<>();
        transient List<Cash> cashes = new ArrayList<>();
        transient List<Message> messages = new ArrayList<>();
    }

    /** OrderCarInfo; car is set for a time-share order, whose step is the CheckRentOrderInfo status. */
    static class Order {
        Integer id, carId;
        String name;
        int status, carType;
        String plateNumber, amount, totalTime, totalKilometre, rentAddress, returnAddress, rentCost, discount = "0", serviceCost = "0";
        transient JsonObject car;
        transient int step;
        transient long openAt, reviewAt;
        transient String remark, returnImages;
        transient BigDecimal deposit = BigDecimal.ZERO;
    }

    /** BillRecordInfo. */
    static class Bill {
        Integer id;
        String source;
        int type;
        BigDecimal amount;
        String dateTime, balance;
    }

    /** PaymentRecordInfo. */
    static class Cash {
        Integer id;
        String memo;
        int status;
        BigDecimal amount;
        String dateTime;
        transient String username, cardNo;
        transient long at;
    }

    /** MessageInfo. */
    static class Message {
        Integer id;
        String title;
        int status;
        String content, dateTime;
        transient int type;
    }
}
