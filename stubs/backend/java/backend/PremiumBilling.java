// Stand-in for the app's backend (stubs/): premium billing (promo codes, payment keys, subscription), unpaid unless a test set paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.UUID;

final class PremiumBilling {
    private final PremiumModule m;

    PremiumBilling(PremiumModule m) { this.m = m; }

    void register(Router r) {
        m.on(r, "GET", "/v1/premium/promo", (c, p, u) -> {
            String code = PremiumModule.orEmpty(c.param("promoCode")).trim();
            if (code.isEmpty()) throw ApiError.bad("InvalidPromoCode", "Please enter a promo code.");
            return PremiumModule.obj("valid", true, "promoPrice", price(p, m.product(c.param("product")), code));
        });
        m.on(r, "POST", "/v1/premium/ephemeral_keys", (c, p, u) -> ephemeralKey(c, p));
        m.on(r, "POST", "/v1/premium/selected_default_payment_method", (c, p, u) -> {
            JsonObject product = m.product(PremiumModule.need(c.body(), "product"));
            String code = PremiumModule.orEmpty(PremiumModule.str(c.body(), "promoCode")).trim();
            price(p, product, code);
            p.defaultProduct = product.get("id").getAsString();
            p.defaultPromo = code;
            p.wantsTherapy |= "therapy".equals(p.defaultProduct);
            p.wantsConsultation |= "clinical_consultation".equals(p.defaultProduct);
            return null;
        });
        m.on(r, "POST", "/v1/premium/purchase_subscription", (c, p, u) -> purchase(c, p));
        m.on(r, "POST", "/v1/premium/cancel_subscription", (c, p, u) -> {
            if (!"active".equals(status(p))) throw ApiError.bad("NoActiveSubscription", "There is no active subscription to cancel.");
            p.subStatus = "active_until_period_end";
            p.endedAt = p.periodEnd;
            return null;
        });
        m.on(r, "POST", "/v1/premium/reactivate_subscription", (c, p, u) -> {
            if (!"active_until_period_end".equals(status(p)))
                throw ApiError.bad("NoCancelledSubscription", "There is no cancelled subscription to reactivate.");
            p.subStatus = "active";
            p.endedAt = null;
            return null;
        });
        m.on(r, "GET", "/v1/premium/subscription", (c, p, u) -> {
            String status = status(p);
            boolean active = status.startsWith("active");
            float price = active ? p.subPrice : m.product(planId(p)).get("price").getAsFloat();
            return PremiumModule.obj("endedAt", "unpaid".equals(status) ? "" : PremiumModule.date(p.endedAt),
                    "nextCycleBegins", active ? PremiumModule.date(p.periodEnd) : "", "price", price, "status", status);
        });
        m.on(r, "GET", "/v1/premium/days_subscribed", (c, p, u) -> PremiumModule.obj("daysSubscribed",
                status(p).startsWith("active") ? Duration.between(p.firstSubscribedAt, Instant.now()).toDays() : 0));
    }

    /** "unpaid" unless the billing service (setPaid) says paid and a subscription was bought. */
    String status(PremiumUser p) {
        if (!p.paid || p.subId.isEmpty()) return "unpaid";
        Instant now = Instant.now();
        if ("active_until_period_end".equals(p.subStatus) && !now.isBefore(p.periodEnd)) p.subStatus = "canceled";
        while ("active".equals(p.subStatus) && !now.isBefore(p.periodEnd)) p.periodEnd = plusMonths(p.periodEnd, months(p.subProduct));
        return p.subStatus;
    }

    String premiumStatus(PremiumUser p) {
        String status = status(p);
        if (status.startsWith("active")) return "active";
        if (!p.policyAccepted) return "onboarding";
        if ("canceled".equals(status)) return "canceled";
        return p.showProducts ? "onboarding_products" : "enabled";
    }

    boolean sponsored(PremiumUser p) {
        JsonObject ins = p.insurance.isEmpty() ? null : m.find("insurances", "name", p.insurance);
        return ins != null && ins.get("sponsored").getAsBoolean();
    }

    private Object purchase(Call c, PremiumUser p) throws ApiError {
        if (status(p).startsWith("active")) throw ApiError.bad("AlreadySubscribed", "You already have an active subscription.");
        JsonObject product = m.product(planId(p));
        float price = price(p, product, PremiumModule.orEmpty(PremiumModule.str(c.body(), "promoCode")).trim());
        if (!p.paid) throw ApiError.bad("PaymentDeclined", "Your payment was declined. You have not been charged.");
        p.subId = "sub_" + token(14);
        p.subStatus = "active";
        p.subProduct = product.get("id").getAsString();
        p.subPrice = price;
        p.endedAt = null;
        if (p.firstSubscribedAt == null) p.firstSubscribedAt = Instant.now();
        p.periodEnd = plusMonths(Instant.now(), months(p.subProduct));
        return null;
    }

    /** The price of the product with this code applied; an empty code is the full price. */
    private float price(PremiumUser p, JsonObject product, String code) throws ApiError {
        float base = product.get("price").getAsFloat();
        if (code.isEmpty()) return base;
        if ("SPONSORED".equals(code)) {
            if (!sponsored(p)) throw ApiError.bad("NotSponsored", "Your plan is not sponsored.");
            return 0f;
        }
        JsonObject promo = m.find("promoCodes", "code", code);
        if (promo == null) throw ApiError.bad("InvalidPromoCode", "This promo code is not valid.");
        String expires = promo.get("expires").getAsString();
        if (!expires.isEmpty() && LocalDate.now(ZoneOffset.UTC).isAfter(LocalDate.parse(expires)))
            throw ApiError.bad("ExpiredPromoCode", "This promo code has expired.");
        boolean applies = promo.getAsJsonArray("products").isEmpty();
        for (JsonElement e : promo.getAsJsonArray("products")) applies |= e.getAsString().equals(product.get("id").getAsString());
        if (!applies) throw ApiError.bad("PromoNotApplicable", "This promo code does not apply to this plan.");
        float off = promo.has("percentOff") ? base * promo.get("percentOff").getAsFloat() / 100f
                : promo.has("amountOff") ? promo.get("amountOff").getAsFloat() : 0f;
        return Math.max(0f, Math.round((base - off) * 100f) / 100f);
    }

    private JsonObject ephemeralKey(Call c, PremiumUser p) throws ApiError {
        PremiumModule.need(c.body(), "api_version");
        if (p.customerId.isEmpty()) p.customerId = "cus_" + token(14);
        long created = Instant.now().getEpochSecond();
        JsonObject customer = PremiumModule.obj("id", p.customerId, "type", "customer");
        JsonArray associated = new JsonArray();
        associated.add(customer);
        return PremiumModule.obj("id", "ephkey_" + token(24), "object", "ephemeral_key", "associated_objects", associated,
                "created", created, "expires", created + 3600, "livemode", false, "secret", "ek_test_" + token(32));
    }

    private String planId(PremiumUser p) {
        return !p.seenProduct.isEmpty() ? p.seenProduct : !p.defaultProduct.isEmpty() ? p.defaultProduct
                : m.data.get("defaultProduct").getAsString();
    }

    private int months(String productId) {
        JsonObject pr = m.find("products", "id", productId);
        return pr == null ? 1 : pr.get("months").getAsInt();
    }

    private static Instant plusMonths(Instant t, int months) {
        return t.atZone(ZoneOffset.UTC).plusMonths(Math.max(1, months)).toInstant();
    }

    private static String token(int n) { return UUID.randomUUID().toString().replace("-", "").substring(0, Math.min(n, 32)); }
}
