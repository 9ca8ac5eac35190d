// Stand-in for the app's backend (stubs/): one user's premium intake, chats and subscription (see PremiumModule).
package backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class PremiumUser {
    final Instant createdAt = Instant.now();
    Instant updatedAt = createdAt;
    String state = "", insurance = "", firstName = "", lastName = "", dob = "";
    List<String> reasonIDs = new ArrayList<>();
    int clinicianID;
    boolean started, clickedGetStarted, policyAccepted, showProducts, seenOverview;
    String utmSource = "", utmMedium = "", utmCampaign = "", abTest = "", onboardingFlow = "";
    String seenProduct = "", defaultProduct = "", defaultPromo = "", customerId = "";
    boolean wantsTherapy, wantsConsultation;
    boolean paid;
    String subId = "", subStatus = "", subProduct = "";
    float subPrice;
    Instant firstSubscribedAt, periodEnd, endedAt;
    final List<JsonObject> chat = new ArrayList<>(), support = new ArrayList<>();
}
