// Stand-in for the app's web backend (tests and the start command only): in-memory state and every path of
// notes/backend-contract.md, seeded only with reference data from seed.json; answers are computed, never canned.
package stubserver;

import static stubserver.Json.o;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import stubserver.Main.Req;
import stubserver.Main.Res;

@SuppressWarnings("unchecked")
final class Api {
    // ---- state ----
    static final class User {
        int id; String email, pw = "", first = "", last = "", photo = "", type = "normal", fbId = "", key, devKey = "";
        String about = "", phone = "", live = "", work = "", school = "", birthday = "";
        String ph = "No", mail = "No", idv = "No", mailCode = "", smsCode = "", smsPhone = "";
        String accname = "", accno = "", bank = "", paypal = "";
        List<String> langs = new ArrayList<>();
        boolean active = true; LocalDateTime created = LocalDateTime.now();
    }
    static final class Img { int id; String file; }
    static final class Day { String st; String amount; }
    static final class Listing {
        int id; User host; String title = "", desc = "", cur = "USD", address = "", lat = "", lon = "", room = "", home = "";
        String price = "", week = "", month = "", space = "", other = "", rules = "", policy = "", deposit = "", status = "Incomplete";
        int minStay; Map<String, Object> city; boolean paid;
        Map<String, String> attrs = new LinkedHashMap<>(); List<String> amen = new ArrayList<>(); List<Img> imgs = new ArrayList<>();
        TreeMap<LocalDate, Day> cal = new TreeMap<>(); LocalDateTime created = LocalDateTime.now();
    }
    static final class Note { int id; String text = ""; }
    static final class Wish { int id; User u; String name, who = "Everyone"; LinkedHashMap<Integer, Note> items = new LinkedHashMap<>(); }
    static final class Msg { int id; User from; String text; LocalDateTime at = LocalDateTime.now(); boolean read; }
    static final class Offer { int id, msgId; Listing l; LocalDate in, out; int guests; double sub; String text, appr = "Pending"; }
    static final class Booking {
        int id; String no, cur, st, prevSt = "", appr = "Pending", review = "", rating = ""; Listing l; User guest; LocalDate in, out; int guests;
        double sub, fee, origSub, origFee, refund; boolean paid; Offer offer; LocalDateTime at = LocalDateTime.now();
        List<Msg> msgs = new ArrayList<>();
    }

    final Map<String, Object> site;
    final List<Map<String, Object>> curs, countries, cities, ptypes, rtypes, attrs, amens, policies, pages, langs;
    final Properties signin = new Properties();
    final List<User> users = new ArrayList<>();
    final List<Listing> listings = new ArrayList<>();
    final List<Wish> wishes = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final Map<String, String> cancelTokens = new HashMap<>(), placeRefs = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nUser, nList, nImg, nWish, nNote, nBook, nMsg, nOffer;
    final SecureRandom rnd = new SecureRandom();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    Api(Path seed, String signinFile) throws Exception {
        Map<String, Object> s = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        site = (Map<String, Object>) s.get("site");
        curs = list(s, "currencies"); countries = list(s, "countries"); cities = list(s, "cities");
        ptypes = list(s, "property_types"); rtypes = list(s, "room_types"); attrs = list(s, "listing_attributes");
        amens = list(s, "amenities"); policies = list(s, "cancellation_policies"); pages = list(s, "pages"); langs = list(s, "languages");
        if (!signinFile.isEmpty() && Files.exists(Paths.get(signinFile)))
            try (java.io.Reader rd = Files.newBufferedReader(Paths.get(signinFile))) { signin.load(rd); }
    }

    private static List<Map<String, Object>> list(Map<String, Object> m, String k) { return (List<Map<String, Object>>) m.get(k); }

    /** Paths whose callers URL-encode each form value before the form entity encodes it again. */
    static final Set<String> ENC = new HashSet<>(Arrays.asList("json/mobile_login", "json/mobile_forgotpsd", "json/verify_my_id", "json/edit_profile",
            "json/change_password", "json/cancel_account", "json/save_payout", "json/rental-list", "json/add_discussion_user",
            "json/add_to_favourite", "json/get_wishlist", "json/create_wishlist", "json/adding_to_wishlist", "json/user_wishlist_page",
            "json/edit_wishlist", "json/delete_wishlist", "json/remove_product", "json/mobile_chat_new", "json/add_review",
            "json/mobile_listvalue", "json/mobile_update_list", "json/mobile_delete_image", "json/save_minimum_stay",
            "json/save_cancel_policy", "json/save_calendar"));

    Res handle(Req r) {
        String p = r.path;
        if (ENC.contains(p) || p.equals("json/mobile_signup") && !r.has("login_type")) r.decodeFormTwice();
        switch (p) {
            case "json/check-site-availability": return Res.json(o("facebook", site.get("facebook"), "google", site.get("google"), "linkedin", site.get("linkedin")));
            case "json/mobile_signup": return signup(r);
            case "json/mobile_login": return login(r);
            case "json/mobile_forgotpsd": return forgot(r);
            case "json/mobile_updateprofile": return updateProfile(r);
            case "json/host_profile": return hostProfile(r);
            case "json/language_list": return Res.json(o("language_list", idNames(langs)));
            case "json/edit_profile": return editProfile(r);
            case "mobile_pages/cancellation-policy": return policyPage();
            case "json/verify_my_id": return verifyId(r);
            case "json/verify_my_mail": return verifyMail(r);
            case "json/verify_email": return verifyEmailLink(r);
            case "json/change_password": return changePassword(r);
            case "json/cancel_account": return cancelAccount(r);
            case "json/country_list": return countryList();
            case "json/mobile_send_sms": return sendSms(r);
            case "json/mobile_phone_verification": return phoneVerify(r);
            case "json/get_payout": return getPayout(r);
            case "json/save_payout": return savePayout(r);
            case "json/discover": return discover(r);
            case "json/rental-list": return rentalList(r);
            case "json/list_space": return listSpace(r);
            case "json/list_values": return listValues();
            case "json/search_detail": return searchDetail(r);
            case "json/rental_detail": return rentalDetail(r);
            case "json/mobile_price_calculation": return priceCalc(r);
            case "json/mobile_host_request": return hostRequest(r);
            case "json/add_discussion_user": return contactHost(r);
            case "json/popular": return popular(r);
            case "json/add_to_favourite": return addFavourite(r);
            case "json/get_wishlist": return getWishlist(r);
            case "json/create_wishlist": return createWishlist(r);
            case "json/adding_to_wishlist": return addingToWishlist(r);
            case "json/user_wishlist_page": return userWishlists(r);
            case "json/wishlist_detailpage": return wishlistDetail(r);
            case "json/edit_wishlist": return editWishlist(r);
            case "json/delete_wishlist": return deleteWishlist(r);
            case "json/remove_product": return removeProduct(r);
            case "json/mobile_viewchat_new": return inbox(r);
            case "json/mobile_detailchat_new": return chatDetail(r);
            case "json/mobile_chat_new": return chatSend(r);
            case "json/mobile_your_trips": return trips(r, false);
            case "json/mobile_your_reservation": return trips(r, true);
            case "json/mobile_host_approval": return hostDecision(r, "Accept");
            case "json/mobile_host_decline": return hostDecision(r, "Decline");
            case "json/load_special_offer": return loadOffer(r);
            case "json/send_special_offer": return sendOffer(r);
            case "json/view_offer": return viewOffer(r);
            case "json/confirm_offer": return confirmOffer(r);
            case "json/delete_offer": return deleteOffer(r);
            case "json/load_cancellation_data": return loadCancellation(r);
            case "json/cancellation_process": return cancellationProcess(r);
            case "json/review": return review(r);
            case "json/add_review": return addReview(r);
            case "json/invoice": return invoice(r);
            case "json/credit_card_form": return payForm(r);
            case "json/credit_card_submit": return paySubmit(r);
            case "json/pay-completed": return Res.html("Payment completed", "<p>Thank you, your payment was received.</p>");
            case "json/pay-failed": return Res.html("Payment failed", "<p>The payment was not accepted. Nothing was charged.</p>");
            case "json/transaction_history_complete": return transactions(r);
            case "json/mobile_listvalue": return createListing(r);
            case "json/product_edit": return productEdit(r);
            case "json/mobile_update_list": return updateListing(r);
            case "json/mobile_delete_image": return deleteImages(r);
            case "json/make_cover_photo": return coverPhoto(r);
            case "json/currency_values": return currencyValues();
            case "json/save_minimum_stay": return saveMinStay(r);
            case "json/cancellation_policy": return Res.json(o("cancellation", policyList()));
            case "json/save_cancel_policy": return savePolicy(r);
            case "json/calendar": return calendar(r);
            case "json/save_calendar": return saveCalendar(r);
            case "json/host_delete_list": return deleteListing(r);
            case "json/mobile_listview": return myListings(r);
            case "json/cms_page": return cmsPages(r);
            case "maps/api/place/autocomplete/json": return placesAutocomplete(r);
            case "maps/api/place/details/json": return placeDetails(r);
            case "me": return facebookMe(r);
            case "test/set_paid": return testSetPaid(r);
            case "test/approve_id": return testApproveId(r);
            case "test/end_stay": return testEndStay(r);
            default: return files(r);
        }
    }

    // ---- helpers ----
    static String s(Object v) { return v == null ? "" : v.toString(); }
    static String money(double d) { return String.format(Locale.US, "%.2f", d); }
    static double num(String t) {
        try { return Double.parseDouble(t.replace(",", "").trim()); } catch (Exception e) { return 0; }
    }
    static int integer(String t) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(t);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }
    static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
    String base() { return s(site.get("base_url")); }
    int pct(String k) { return integer(s(site.get(k))); }

    Map<String, Object> cur(String code) {
        for (Map<String, Object> c : curs) if (s(c.get("code")).equalsIgnoreCase(code.trim())) return c;
        return curs.get(0);
    }
    double conv(double amount, String from, String to) { return amount / num(s(cur(from).get("rate"))) * num(s(cur(to).get("rate"))); }
    String sym(String code) { return s(cur(code).get("symbol")); }
    String code(Req r) { return s(cur(r.p("code")).get("code")); }

    User user(String email) {
        String e = email.trim();
        for (User u : users) if (!e.isEmpty() && (u.email.equalsIgnoreCase(e) || u.email.equalsIgnoreCase(e.replace(' ', '+')))) return u;
        return null;
    }
    User userByIdOrEmail(String v) {
        for (User u : users) if (String.valueOf(u.id).equals(v.trim())) return u;
        return user(v);
    }
    Listing listing(String id) {
        for (Listing l : listings) if (String.valueOf(l.id).equals(id.trim())) return l;
        return null;
    }
    Booking bookingNo(String no) {
        for (Booking b : bookings) if (b.no.equalsIgnoreCase(no.trim())) return b;
        return null;
    }
    Booking bookingId(String id) {
        for (Booking b : bookings) if (String.valueOf(b.id).equals(id.trim())) return b;
        return null;
    }
    Wish wish(String id) {
        for (Wish w : wishes) if (String.valueOf(w.id).equals(id.trim())) return w;
        return null;
    }
    Map<String, Object> byId(List<Map<String, Object>> l, String id) {
        for (Map<String, Object> m : l) if (s(m.get("id")).equals(id.trim())) return m;
        return null;
    }
    Map<String, Object> byName(List<Map<String, Object>> l, String name) {
        for (Map<String, Object> m : l) if (s(m.get("name")).equalsIgnoreCase(name.trim())) return m;
        return null;
    }
    static String photo(User u) { return u == null || u.photo.isEmpty() ? "profile.jpg" : u.photo; }
    static String cover(Listing l) { return l.imgs.isEmpty() ? "no_image.jpg" : l.imgs.get(0).file; }
    static String d0(LocalDate d) { return d == null ? "" : d + " 00:00:00"; }
    boolean visible(Listing l) { return l.status.equals("Publish") && l.host.active; }

    String token(int n, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return b.toString();
    }

    /** Dates as yyyy-MM-dd, yyyy/MM/dd (with or without a time) or MM/dd/yyyy. */
    static LocalDate date(String t) {
        String[] p = t.trim().split("[-/ T]");
        try {
            if (p.length >= 3 && p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            if (p.length >= 3 && p[2].length() == 4) return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (Exception e) { /* not a date */ }
        return null;
    }

    Map<String, Object> cityFor(String address, String lat, String lon) {
        String a = address.toLowerCase(Locale.ROOT);
        for (Map<String, Object> c : cities)
            if (a.matches(".*\\b" + java.util.regex.Pattern.quote(s(c.get("name")).toLowerCase(Locale.ROOT)) + "\\b.*")) return c;
        double la = num(lat), lo = num(lon), best = 1.0;   // else the nearest city within about 100 km
        Map<String, Object> hit = null;
        if (lat.isEmpty()) return null;
        for (Map<String, Object> c : cities) {
            double d = Math.hypot(num(s(c.get("lat"))) - la, num(s(c.get("lng"))) - lo);
            if (d < best) { best = d; hit = c; }
        }
        return hit;
    }

    boolean bookedOn(Listing l, LocalDate d, Booking except) {
        for (Booking b : bookings)
            if (b != except && b.l == l && b.st.equals("Booked") && !d.isBefore(b.in) && d.isBefore(b.out)) return true;
        return false;
    }
    boolean blocked(Listing l, LocalDate in, LocalDate out, Booking except) {
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            Day day = l.cal.get(d);
            if (day != null && day.st.equals("unavailable") || bookedOn(l, d, except)) return true;
        }
        return false;
    }

    /** Price of a stay in the listing's currency: week/month rates for long stays, calendar prices per night. */
    static final class Quote { String msg; long nights; double sub, fee; }
    Quote quote(Listing l, LocalDate in, LocalDate out, Booking except) {
        Quote q = new Quote();
        if (in == null || out == null || !out.isAfter(in) || in.isBefore(LocalDate.now())) { q.msg = "Please choose valid dates"; return q; }
        q.nights = ChronoUnit.DAYS.between(in, out);
        double base = num(l.price);
        if (q.nights >= 28 && num(l.month) > 0) base = num(l.month) / 30;
        else if (q.nights >= 7 && num(l.week) > 0) base = num(l.week) / 7;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            Day day = l.cal.get(d);
            q.sub += day != null && day.st.equals("available") && num(s(day.amount)) > 0 ? num(day.amount) : base;
        }
        q.fee = q.sub * pct("service_fee_percent") / 100.0;
        if (blocked(l, in, out, except)) q.msg = "Already booked";
        else if (q.nights < l.minStay) q.msg = "Minimum Stay should be " + l.minStay + " nights";
        else q.msg = "Proceed to continue the booking";
        return q;
    }
    static String nights(long n) { return n == 1 ? "1 night" : n + " nights"; }

    // ---- account ----
    Map<String, Object> userJson(String message, User u) {
        return o("message", message, "firstname", u.first, "lastname", u.last, "email", u.email, "key", u.key, "userimage", u.photo, "image", u.photo);
    }

    User newUser(String email, String first, String last) {
        User u = new User();
        u.id = ++nUser; u.email = email.trim(); u.first = first.trim(); u.last = last.trim(); u.key = token(32, "abcdef0123456789");
        users.add(u);
        return u;
    }

    Res signup(Req r) {
        String email = r.p("u_email"), type = r.p("login_type");
        User u = user(email);
        if (!type.isEmpty()) {   // Facebook, Google or LinkedIn sign-in
            if (!email.contains("@")) return Res.json(o("message", "Email id is required"));
            if (u != null && !u.active) return Res.json(o("message", "Your account is deactivated"));
            String pic = type.equals("facebook") && !r.p("facebookId").isEmpty()
                    ? "https://graph.facebook.com/" + r.p("facebookId") + "/picture?type=large" : r.p("googleImage");
            String msg = "You are Logged In successfully";
            if (u == null) { u = newUser(email, r.p("u_fn"), r.p("u_ln")); u.type = type; msg = "You are Registered successfully"; }
            if (u.photo.isEmpty()) u.photo = pic;
            if (type.equals("facebook")) u.fbId = r.p("facebookId");
            u.devKey = r.p("u_key");
            return Res.json(userJson(msg, u));
        }
        if (u != null) return Res.json(o("message", "Email id already exists"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.p("u_psd").isEmpty() || r.p("u_fn").trim().isEmpty())
            return Res.json(o("message", "Please enter valid details"));
        u = newUser(email, r.p("u_fn"), r.p("u_ln"));
        u.pw = r.p("u_psd"); u.devKey = r.p("u_key");
        return Res.json(userJson("Successfully registered", u));
    }

    Res login(Req r) {
        User u = user(r.p("u_email"));
        if (u == null || !u.active || u.pw.isEmpty()) return Res.json(o("message", "Invalid login details"));
        if (!u.pw.equals(r.p("u_psd"))) return Res.json(o("message", "Invalid Password"));
        u.devKey = r.p("u_key");
        return Res.json(userJson("You are Logged In successfully", u));
    }

    Res forgot(Req r) {
        User u = user(r.p("u_email"));
        if (u == null || !u.active) return Res.json(o("message", "email id not matched"));
        u.pw = token(4, "abcdefghjkmnpqrstuvwxyz") + token(4, "23456789");
        Main.send("MAIL", u.email, "Your new password", "Hello " + u.first + ", your new password is " + u.pw);
        return Res.json(o("message", "New password sent to your email"));
    }

    Res updateProfile(Req r) {
        User u = user(r.p("Email", "email"));
        if (u == null) return Res.json(o("status", "Failed", "profileinfo", new ArrayList<>()));
        byte[] img = r.files.get("photo");
        if (img != null && img.length > 0) {
            u.photo = "user" + u.id + "_" + (++nImg) + ".jpg";
            uploads.put("images/users/" + u.photo, img);
        }
        return Res.json(o("status", "Successfully Updated", "profileinfo", List.of(o("image", u.photo))));
    }

    Res hostProfile(Req r) {
        User viewer = user(r.p("email_id"));
        User u = r.p("host_id").trim().isEmpty() ? viewer : userByIdOrEmail(r.p("host_id"));
        List<Object> det = new ArrayList<>(), bday = new ArrayList<>(), rentals = new ArrayList<>(), wl = new ArrayList<>(),
                guide = new ArrayList<>(), mine = new ArrayList<>();
        if (u != null) {
            boolean self = u == viewer;
            det.add(o("photo1", u.photo, "is_verified", u.idv, "id_verified", u.mail, "ph_verified", u.ph, "live", u.live, "u_about", u.about,
                    "u_email", u.email, "u_phone", u.phone, "user_name", (u.first + " " + u.last).trim(), "work", u.work, "school", u.school));
            if (!u.birthday.isEmpty()) bday.add(o("birthday", u.birthday));
            for (Listing l : listings)
                if (l.host == u && (self ? !l.status.equals("Incomplete") : visible(l)))
                    rentals.add(o("product_title", l.title, "id", String.valueOf(l.id), "product_image", cover(l)));
            for (Wish w : wishes)
                if (w.u == u && (self || w.who.equals("Everyone"))) {
                    Listing first = w.items.isEmpty() ? null : listing(String.valueOf(w.items.keySet().iterator().next()));
                    wl.add(o("name", w.name, "id", String.valueOf(w.id), "product_image", first == null ? "no_image.jpg" : cover(first)));
                }
            for (Booking b : bookings) {
                if (b.review.isEmpty()) continue;
                if (b.l.host == u) guide.add(o("product_title", b.l.title, "star_review_total", b.rating, "user_image", b.guest.photo, "review_comment", b.review));
                if (b.guest == u) mine.add(o("product_title", b.l.title, "star_review_total", b.rating, "user_image", u.photo, "review_comment", b.review));
            }
        }
        List<Object> lang = new ArrayList<>();
        if (u != null) for (String id : u.langs) lang.add(byId(langs, id).get("name"));
        return Res.json(o("user_Details", det, "user_birthday", bday, "user_language", lang, "rentalDetail", rentals,
                "WishListCat", wl, "Review_guide", guide, "Review_user", mine));
    }

    Res editProfile(Req r) {
        User u = user(r.p("email"));
        String bd = r.p("birthday").trim();
        LocalDate d = date(bd);
        if (u == null || !bd.isEmpty() && (d == null || !d.isBefore(LocalDate.now()))) return Res.json(o("status", "Failed"));
        u.about = r.p("about").trim(); u.live = r.p("live").trim(); u.work = r.p("work").trim(); u.school = r.p("school").trim();
        u.birthday = d == null ? "" : d.toString();
        u.langs.clear();
        for (String id : r.p("languages").split(",")) if (byId(langs, id) != null && !u.langs.contains(id.trim())) u.langs.add(id.trim());
        return Res.json(o("status", "Successfully Updated"));
    }

    Res verifyId(Req r) {
        User u = user(r.p("email"));
        if (u == null) return Res.json(o("mes", "User not found"));
        if (u.idv.equals("Yes")) return Res.json(o("mes", "Already your ID is verified"));
        u.idv = "Pending";
        return Res.json(o("mes", "Your ID verification request was sent to the admin"));
    }

    Res verifyMail(Req r) {
        String e = r.p("email_id");
        if (e.isEmpty()) for (String k : r.query.keySet()) if (k.contains("@")) e = k;
        User u = user(e);
        if (u == null) return Res.json(o("mes", "User not found"));
        if (u.mail.equals("Yes")) return Res.json(o("mes", "Already your email is verified"));
        u.mail = "Pending";
        u.mailCode = token(24, "abcdefghijklmnopqrstuvwxyz0123456789");
        Main.send("MAIL", u.email, "Verify your e-mail address", "Open " + base() + "json/verify_email?email="
                + java.net.URLEncoder.encode(u.email, StandardCharsets.UTF_8) + "&code=" + u.mailCode + " to verify your e-mail address.");
        return Res.json(o("mes", "Please Check Your Mail to Verify Registration."));
    }

    Res verifyEmailLink(Req r) {
        User u = user(r.p("email"));
        if (u == null || u.mailCode.isEmpty() || !u.mailCode.equals(r.p("code")))
            return Res.html("Verification failed", "<p>This link is not valid.</p>");
        u.mail = "Yes"; u.mailCode = "";
        return Res.html("E-mail verified", "<p>Your e-mail address " + esc(u.email) + " is verified.</p>");
    }

    Res changePassword(Req r) {
        User u = user(r.p("email"));
        String old = r.p("old_password"), nw = r.p("new_password");
        if (u == null) return Res.json(o("status", "User not found"));
        if (!u.pw.equals(old)) return Res.json(o("status", "Current password is incorrect"));
        if (nw.isEmpty()) return Res.json(o("status", "Please enter a new password"));
        if (!nw.equals(r.p("confirm_password"))) return Res.json(o("status", "Passwords do not match"));
        u.pw = nw;
        return Res.json(o("status", "Password changed successfully"));
    }

    Res cancelAccount(Req r) {
        User u = user(r.p("email"));
        if (u == null || !u.active) return Res.json(o("response", "Failed to deactivate the account"));
        u.active = false;
        return Res.json(o("response", "Your Account deactived successfully"));
    }

    Res countryList() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : countries)
            l.add(o("country_id", c.get("id"), "country_code", c.get("code"), "mobile_code", c.get("dial"), "country_name", c.get("name")));
        return Res.json(o("country_list", l));
    }

    Res sendSms(Req r) {
        User u = user(r.p("Email_Id"));
        String code = r.p("mobile_code").trim(), phone = r.p("phone_no").replaceAll("[\\s-]", "");
        if (u == null || code.isEmpty() || phone.isEmpty() || byId(countries, r.p("country_id")) == null)
            return Res.json(o("status", "Key Empty"));
        u.smsCode = token(6, "0123456789");
        u.smsPhone = (code.startsWith("+") ? code : "+" + code) + " " + phone;
        Main.send("SMS", u.smsPhone, "", "Your verification code is " + u.smsCode);
        return Res.json(o("status", "Verification code sent to " + u.smsPhone));
    }

    Res phoneVerify(Req r) {
        User u = user(r.p("Email_Id"));
        if (u == null || u.smsCode.isEmpty() || !u.smsCode.equals(r.p("mobile_verification_code").trim()))
            return Res.json(o("status", "Invalid verification code"));
        u.phone = u.smsPhone; u.ph = "Yes"; u.smsCode = "";
        return Res.json(o("status", "success"));
    }

    Res getPayout(Req r) {
        User u = user(r.p("email"));
        if (u == null) u = new User();
        return Res.json(o("payoutDetails", List.of(o("accname", u.accname, "accno", u.accno, "bankname", u.bank, "paypal_email", u.paypal))));
    }

    Res savePayout(Req r) {
        User u = user(r.p("email"));
        if (u == null) return Res.json(o("status", "failed"));
        u.accname = r.p("accname"); u.accno = r.p("accno"); u.bank = r.p("bankname"); u.paypal = r.p("paypal_email");
        return Res.json(o("status", "Successfully updated"));
    }

    // ---- discovery ----
    Res discover(Req r) {
        // The app sends "discover?page_Id=?lang_code=fr/1": the page number is after the last '/'.
        String v = r.p("page_Id");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\s*$").matcher(v);
        int page = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1, size = 10;
        List<Object> l = new ArrayList<>();
        for (int k = (page - 1) * size; k < Math.min(cities.size(), page * size); k++) {
            Map<String, Object> c = cities.get(k);
            l.add(o("city_id", c.get("id"), "city_name", c.get("name"), "city_image", c.get("image")));
        }
        return Res.json(o("pageId", String.valueOf(page), "featuredCities", l));
    }

    boolean fav(User u, Listing l) {
        if (u != null) for (Wish w : wishes) if (w.u == u && w.items.containsKey(l.id)) return true;
        return false;
    }

    Res rentalList(Req r) {
        String code = code(r), city = r.p("city_Id").trim();
        User u = user(r.p("email_id"));
        LocalDate in = date(r.p("f_date_arrive")), out = date(r.p("f_date_depart"));
        int guests = integer(r.p("f_guest"));
        Set<String> homes = names(r.p("f_home_type")), rooms = names(r.p("f_room_type"));
        double min = r.p("f_p_min").trim().isEmpty() ? -1 : num(r.p("f_p_min")), max = r.p("f_p_max").trim().isEmpty() ? -1 : num(r.p("f_p_max"));
        List<String> amen = new ArrayList<>();
        for (String a : r.p("f_listvalue").split(",")) if (!a.trim().isEmpty()) amen.add(a.trim());
        List<Listing> all = new ArrayList<>(), hit = new ArrayList<>();
        for (Listing l : listings) if (visible(l) && l.city != null && s(l.city.get("id")).equals(city)) all.add(l);
        double lo = Double.MAX_VALUE, hi = 0;
        for (Listing l : all) {
            double price = conv(num(l.price), l.cur, code);
            lo = Math.min(lo, price); hi = Math.max(hi, price);
            if (in != null && out != null && out.isAfter(in) && (blocked(l, in, out, null) || ChronoUnit.DAYS.between(in, out) < l.minStay)) continue;
            if (guests > 0 && integer(s(l.attrs.get("accommodates"))) < guests) continue;
            if (!homes.isEmpty() && !homes.contains(l.home.toLowerCase(Locale.ROOT))) continue;
            if (!rooms.isEmpty() && !rooms.contains(l.room.toLowerCase(Locale.ROOT))) continue;
            if (min >= 0 && price < min || max >= 0 && price > max) continue;
            if (!l.amen.containsAll(amen)) continue;
            if (!r.p("mrental_Id").trim().isEmpty() && !String.valueOf(l.id).equals(r.p("mrental_Id").trim())) continue;
            hit.add(l);
        }
        int page = integer(r.p("page_Id")), size = 10;
        List<Listing> shown = page <= 0 ? hit : hit.subList(Math.min(hit.size(), (page - 1) * size), Math.min(hit.size(), page * size));
        List<Object> l = new ArrayList<>();
        for (Listing x : shown)
            l.add(o("rental_id", String.valueOf(x.id), "rental_title", x.title, "home_type", x.home, "room_type", x.room, "rental_image", cover(x),
                    "latitude", x.lat, "longitude", x.lon, "userphoto", photo(x.host), "rental_price", money(conv(num(x.price), x.cur, code)),
                    "fav", fav(u, x) ? "1" : "0", "user_currency", sym(code)));
        if (all.isEmpty()) { lo = 0; hi = 1000; }
        return Res.json(o("pageId", String.valueOf(Math.max(page, 1)), "minprice", String.valueOf((long) Math.floor(lo)),
                "maxprice", String.valueOf((long) Math.max(Math.ceil(hi), Math.floor(lo) + 1)), "rentalList", l));
    }

    static Set<String> names(String joined) {
        Set<String> s = new HashSet<>();
        for (String t : joined.split(",")) if (!t.trim().isEmpty() && !t.trim().equalsIgnoreCase("Select")) s.add(t.trim().toLowerCase(Locale.ROOT));
        return s;
    }

    List<Object> idNames(List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : l) out.add(o("id", m.get("id"), "name", m.get("name")));
        return out;
    }

    Res listSpace(Req r) {
        Listing l = listing(r.p("productId"));
        List<Object> la = new ArrayList<>();
        for (Map<String, Object> a : attrs)
            la.add(o("key", a.get("key"), "name", a.get("name"), "type", a.get("type"), "values", a.get("values"),
                    "selected_value", l == null ? "" : s(l.attrs.get(s(a.get("key"))))));
        return Res.json(o("propertyTypesArr", o("home_type", o("name", "Property Type", "values", idNames(ptypes)),
                "room_type", o("name", "Room Type", "values", idNames(rtypes))), "listingsArr", la));
    }

    Res listValues() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> a : amens) l.add(o("id", a.get("id"), "listvalues", a.get("name"), "image", a.get("image")));
        return Res.json(o("list_values", l));
    }

    static boolean wordStart(String label, String q) {
        String l = label.toLowerCase(Locale.ROOT);
        return l.startsWith(q) || l.contains(" " + q);
    }

    String cityLabel(Map<String, Object> c) { return c.get("name") + ", " + c.get("state") + ", " + c.get("country"); }

    Res searchDetail(Req r) {
        String q = r.p("query").trim().toLowerCase(Locale.ROOT);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : cities)
            if (!q.isEmpty() && wordStart(cityLabel(c), q))
                l.add(o("search_result", cityLabel(c), "id", c.get("id"), "lat", c.get("lat"), "long", c.get("lng")));
        return Res.json(o("search_list", l));
    }

    String listName(User u, Listing l) {
        if (u != null) for (Wish w : wishes) if (w.u == u && w.items.containsKey(l.id)) return w.name;
        return "";
    }

    Res rentalDetail(Req r) {
        Listing l = listing(r.p("prod_id"));
        if (l == null) return Res.json(o("status", "0", "message", "Listing not found"));
        User viewer = user(r.p("email")), h = l.host;
        String code = code(r);
        List<Object> lj = new ArrayList<>(), reviews = new ArrayList<>(), unavailable = new ArrayList<>(), imgs = new ArrayList<>(), am = new ArrayList<>();
        for (Map<String, Object> a : attrs) {
            String v = s(l.attrs.get(s(a.get("key"))));
            if (!v.isEmpty()) lj.add(o("name", a.get("label"), "value", v));
        }
        if (!l.home.isEmpty()) lj.add(o("name", "Property Type", "value", l.home));
        if (!l.room.isEmpty()) lj.add(o("name", "Room Type", "value", l.room));
        for (Booking b : bookings)
            if (b.l == l && !b.review.isEmpty()) reviews.add(o("first_name", b.guest.first, "rating", b.rating, "image", b.guest.photo, "review_description", b.review));
        LocalDate today = LocalDate.now();
        for (LocalDate d = today; d.isBefore(today.plusDays(366)); d = d.plusDays(1)) {
            Day day = l.cal.get(d);
            if (day != null && day.st.equals("unavailable") || bookedOn(l, d, null)) unavailable.add(d.toString());
        }
        for (Img i : l.imgs) imgs.add(o("product_image", i.file));
        for (String id : l.amen) {
            Map<String, Object> a = byId(amens, id);
            if (a != null) am.add(o("list_image", a.get("image"), "list_name", a.get("name")));
        }
        Map<String, Object> pol = byId(policies, l.policy);
        Map<String, Object> c = l.city == null ? new HashMap<>() : l.city;
        java.util.regex.Matcher zip = java.util.regex.Pattern.compile("\\b\\d{4,6}\\b").matcher(l.address);
        return Res.json(o("listing_json", lj, "defaultproducttitle", l.title, "productdesc", l.desc, "productprice", money(conv(num(l.price), l.cur, code)),
                "hostimg", photo(h), "userAddress", l.address, "loginUserType", h.type, "hostname", h.first, "hostabout", h.about,
                "accommodates", l.attrs.getOrDefault("accommodates", "Select"), "cancellation_amount", money(conv(num(l.deposit), l.cur, code)),
                "bedrooms", s(l.attrs.get("bedrooms")), "room_type", s(l.attrs.get("beds")), "room_type_name", l.room,
                "bathrooms", s(l.attrs.get("bathrooms")), "country", s(c.get("country")), "state", s(c.get("state")), "city", s(c.get("name")),
                "post_code", zip.find() ? zip.group() : "", "address", l.address, "latitude", l.lat, "longitude", l.lon,
                "minimum_stay", String.valueOf(l.minStay), "cancellation", pol == null ? "" : pol.get("name") + ": " + pol.get("text"),
                "house_rules", l.rules, "other_thingnote", l.other, "space", l.space, "list_name", listName(viewer, l),
                "fav", fav(viewer, l) ? "1" : "0", "rental_id", String.valueOf(l.id), "host_id", String.valueOf(h.id), "host_email", h.email,
                "user_currency", sym(code), "home_type", l.home, "home_type_name", l.home, "email_verified", h.mail, "ph_verified", h.ph,
                "id_verified", h.idv, "facebook", h.type.equals("facebook") ? "Yes" : "No", "google", h.type.equals("google") ? "Yes" : "No",
                "member_since", h.created.format(DT), "current_user_id", viewer == null ? "" : String.valueOf(viewer.id),
                "week_price", money(conv(num(l.week), l.cur, code)), "month_price", money(conv(num(l.month), l.cur, code)),
                "user_about", h.about, "url", base() + "rooms/" + l.id, "product_review", reviews, "unavailable", unavailable,
                "product_image", imgs, "list_details", am));
    }

    Res priceCalc(Req r) {
        Listing l = listing(r.p("P_Id"));
        if (l == null) return Res.json(o("message", "Listing not found"));
        String code = code(r);
        Quote q = quote(l, date(r.p("s_date")), date(r.p("e_date")), null);
        Map<String, Object> res = o("message", q.msg);
        if (q.nights > 0) {
            res.put("perNight", money(conv(q.sub / q.nights, l.cur, code)));
            res.put("totalNights", nights(q.nights));
            res.put("total", money(conv(q.sub, l.cur, code)));
            res.put("tax", money(conv(q.fee, l.cur, code)));
            res.put("grandTotal", money(conv(q.sub + q.fee, l.cur, code)));
            res.put("currencySymbol", sym(code));
        }
        return Res.json(res);
    }

    Booking newBooking(Listing l, User g, LocalDate in, LocalDate out, int guests, Quote q, String st) {
        Booking b = new Booking();
        b.id = ++nBook; b.no = "BK" + (10000 + b.id); b.l = l; b.guest = g; b.in = in; b.out = out; b.guests = Math.max(guests, 1);
        b.cur = l.cur; b.sub = b.origSub = q.sub; b.fee = b.origFee = q.fee; b.st = st;
        bookings.add(b);
        return b;
    }

    Msg addMsg(Booking b, User from, String text) {
        Msg m = new Msg();
        m.id = ++nMsg; m.from = from; m.text = text;
        b.msgs.add(m);
        User to = from == b.guest ? b.l.host : b.guest;   // a push to the other party's device (its u_key); body = notification body
        if (!to.devKey.isEmpty()) Main.send("PUSH", to.devKey, "New message", Json.write(o("message", from.first + ": " + text)));
        return m;
    }

    Res hostRequest(Req r) {
        Listing l = listing(r.p("P_Id"));
        User g = user(r.p("email"));
        if (l == null || !visible(l)) return Res.json(o("status", "This listing is not available", "bookingno", ""));
        if (g == null || !g.active) return Res.json(o("status", "Please log in", "bookingno", ""));
        if (l.host == g) return Res.json(o("status", "You cannot book your own listing", "bookingno", ""));
        int guests = integer(r.p("guests"));
        if (guests > integer(l.attrs.getOrDefault("accommodates", "16"))) return Res.json(o("status", "Too many guests", "bookingno", ""));
        Quote q = quote(l, date(r.p("s_date")), date(r.p("e_date")), null);
        if (!q.msg.startsWith("Proceed")) return Res.json(o("status", q.msg, "bookingno", ""));
        Booking b = null;   // an open enquiry of this guest for this listing becomes the request, so the conversation goes on
        for (Booking x : bookings) if (x.l == l && x.guest == g && x.st.equals("Enquiry")) b = x;
        if (b == null) b = newBooking(l, g, date(r.p("s_date")), date(r.p("e_date")), guests, q, "Pending");
        else {
            b.st = "Pending"; b.in = date(r.p("s_date")); b.out = date(r.p("e_date")); b.guests = Math.max(guests, 1);
            b.sub = b.origSub = q.sub; b.fee = b.origFee = q.fee; b.at = LocalDateTime.now();
        }
        if (!r.p("message").trim().isEmpty()) addMsg(b, g, r.p("message").trim());
        return Res.json(o("status", "Success", "bookingno", b.no));
    }

    Res contactHost(Req r) {
        Listing l = listing(r.p("P_Id"));
        User g = user(r.p("email"));
        String text = r.p("message").trim();
        if (l == null || g == null || text.isEmpty() || l.host == g) return Res.json(o("status", "failed", "message", "Message not sent"));
        LocalDate in = date(r.p("s_date")), out = date(r.p("e_date"));
        Quote q = quote(l, in, out, null);
        if (q.msg.startsWith("Minimum")) return Res.json(o("status", "failed", "message", "Minimum stay should be " + l.minStay + " nights"));
        if (q.nights == 0) return Res.json(o("status", "failed", "message", q.msg));
        Booking b = null;
        for (Booking x : bookings) if (x.l == l && x.guest == g && x.st.equals("Enquiry")) b = x;
        if (b == null) b = newBooking(l, g, in, out, integer(r.p("guests")), q, "Enquiry");
        else { b.in = in; b.out = out; b.guests = Math.max(1, integer(r.p("guests"))); b.sub = b.origSub = q.sub; b.fee = b.origFee = q.fee; }
        addMsg(b, g, text);
        return Res.json(o("status", "Success", "message", "Your message was sent to " + l.host.first));
    }

    Res popular(Req r) {
        User u = user(r.p("email"));
        String code = code(r);
        List<Listing> l = new ArrayList<>();
        for (Listing x : listings) if (visible(x)) l.add(x);
        Map<Listing, Integer> score = new HashMap<>();
        for (Listing x : l) {
            int sc = 0;
            for (Wish w : wishes) if (w.items.containsKey(x.id)) sc++;
            for (Booking b : bookings) if (b.l == x && (b.st.equals("Booked") || !b.review.isEmpty())) sc++;
            score.put(x, sc);
        }
        l.sort((a, b) -> score.get(b) - score.get(a) != 0 ? score.get(b) - score.get(a) : a.id - b.id);
        List<Object> out = new ArrayList<>();
        for (Listing x : l.subList(0, Math.min(20, l.size())))
            out.add(o("rental_id", String.valueOf(x.id), "rental_title", x.title, "rental_image", cover(x), "latitude", x.lat, "longitude", x.lon,
                    "userphoto", photo(x.host), "rental_price", money(conv(num(x.price), x.cur, code)), "hostname", x.host.first,
                    "fav", fav(u, x) ? "1" : "0", "currency_symbol", sym(code)));
        return Res.json(o("featuredProducts", out));
    }

    // ---- wish lists ----
    Wish ownWish(User u, String id) {
        Wish w = wish(id);
        return w != null && w.u == u ? w : null;
    }
    Wish newWish(User u, String name) {
        Wish w = new Wish();
        w.id = ++nWish; w.u = u; w.name = name.trim();
        wishes.add(w);
        return w;
    }

    Res addFavourite(Req r) {
        User u = user(r.p("email_Id"));
        Listing l = listing(r.p("product_Id"));
        if (u == null || l == null) return Res.json(o("status", "failed"));
        Wish w = ownWish(u, r.p("wishlist_id"));
        if (r.p("fave").trim().equals("1")) {
            String title = r.p("title").trim().isEmpty() ? "My wish list" : r.p("title").trim();
            if (w == null) for (Wish x : wishes) if (x.u == u && x.name.equalsIgnoreCase(title)) w = x;
            if (w == null) w = newWish(u, title);
            if (!w.items.containsKey(l.id)) w.items.put(l.id, newNote(""));
            return Res.json(o("status", "successfully wishlist added"));
        }
        for (Wish x : wishes) if (x.u == u && (w == null || x == w)) x.items.remove(l.id);
        return Res.json(o("status", "successfully wishlist removed"));
    }

    Note newNote(String text) {
        Note n = new Note();
        n.id = ++nNote; n.text = text;
        return n;
    }

    List<Object> wishDetails(User u, String pid) {
        List<Object> l = new ArrayList<>();
        Listing p = listing(pid);
        for (Wish w : wishes)
            if (w.u == u) l.add(o("id", String.valueOf(w.id), "name", w.name, "added", p != null && w.items.containsKey(p.id) ? "1" : "0"));
        return l;
    }

    Res getWishlist(Req r) {
        User u = user(r.p("email"));
        return Res.json(o("wishlistDetails", u == null ? new ArrayList<>() : wishDetails(u, r.p("p_id"))));
    }

    Res createWishlist(Req r) {
        User u = user(r.p("email"));
        if (u == null) return Res.json(o("wishlistDetails", new ArrayList<>()));
        String name = r.p("list_name").trim();
        boolean exists = false;
        for (Wish w : wishes) exists |= w.u == u && w.name.equalsIgnoreCase(name);
        if (!name.isEmpty() && !exists) newWish(u, name);
        return Res.json(o("wishlistDetails", wishDetails(u, r.p("p_id"))));
    }

    Res addingToWishlist(Req r) {
        User u = user(r.p("email"));
        Listing l = listing(r.p("p_id"));
        boolean done = false;
        if (u != null && l != null)
            for (String id : r.p("wishlist_id").replaceAll("[\\[\\]]", "").split(",")) {
                Wish w = ownWish(u, id);
                if (w == null) continue;
                Note n = w.items.computeIfAbsent(l.id, k -> newNote(""));
                if (r.has("notes") && (!r.p("notes").isEmpty() || String.valueOf(n.id).equals(r.p("note_id").trim()))) n.text = r.p("notes");
                done = true;
            }
        return Res.json(o("status", done ? "added successfully" : "failed"));
    }

    Res userWishlists(Req r) {
        User u = user(r.p("email_id"));
        List<Object> l = new ArrayList<>();
        for (Wish w : wishes) {
            if (u == null || w.u != u) continue;
            List<Object> imgs = new ArrayList<>();
            for (int id : w.items.keySet()) imgs.add(o("product_image", cover(listing(String.valueOf(id)))));
            l.add(o("list_id", String.valueOf(w.id), "list_name", w.name, "whocansee", w.who, "product_list_count", String.valueOf(w.items.size()),
                    "product_image", imgs));
        }
        return Res.json(o("list_details", l));
    }

    Res wishlistDetail(Req r) {
        User u = user(r.p("email_id"));
        Wish w = wish(r.p("list_id"));
        String code = code(r);
        List<Object> l = new ArrayList<>();
        if (w != null && (w.u == u || w.who.equals("Everyone")))
            for (Map.Entry<Integer, Note> e : w.items.entrySet()) {
                Listing x = listing(String.valueOf(e.getKey()));
                Map<String, Object> c = x.city == null ? new HashMap<>() : x.city;
                l.add(o("product_id", String.valueOf(x.id), "product_title", x.title, "product_image", cover(x), "user_image", photo(x.host),
                        "price", money(conv(num(x.price), x.cur, code)), "currency_symbol", sym(code), "city", s(c.get("name")),
                        "state", s(c.get("state")), "country", s(c.get("country")), "wish_comment", e.getValue().text,
                        "note_id", String.valueOf(e.getValue().id)));
            }
        return Res.json(o("product_details", l));
    }

    Res editWishlist(Req r) {
        Wish w = wish(r.p("wishlist_id"));
        if (w == null || r.p("name").trim().isEmpty()) return Res.json(o("status", "failed"));
        w.name = r.p("name").trim();
        if (r.p("whocansee").equals("Everyone") || r.p("whocansee").equals("Only me")) w.who = r.p("whocansee");
        return Res.json(o("status", "Success"));
    }

    Res deleteWishlist(Req r) {
        Wish w = wish(r.p("wishlist_id"));
        if (w == null) return Res.json(o("status", "failed"));
        wishes.remove(w);
        return Res.json(o("status", "Success"));
    }

    Res removeProduct(Req r) {
        Wish w = wish(r.p("wishlist_id"));
        if (w == null || w.items.remove(integer(r.p("product_id"))) == null) return Res.json(o("status", "failed"));
        return Res.json(o("status", "Success"));
    }

    // ---- messages ----
    static User other(Booking b, User u) { return b.guest == u ? b.l.host : b.guest; }

    Res inbox(Req r) {
        User u = user(r.p("email"));
        List<Booking> conv = new ArrayList<>();
        for (Booking b : bookings) if (u != null && (b.guest == u || b.l.host == u) && !b.msgs.isEmpty()) conv.add(b);
        conv.sort((a, b) -> b.msgs.get(b.msgs.size() - 1).at.compareTo(a.msgs.get(a.msgs.size() - 1).at));
        List<Object> l = new ArrayList<>();
        for (Booking b : conv) {
            int unread = 0;
            for (Msg m : b.msgs) if (m.from != u && !m.read) unread++;
            Msg last = b.msgs.get(b.msgs.size() - 1);
            User o = other(b, u);
            l.add(o("username", o.first, "msg", last.text, "date", last.at.format(DT), "image", photo(o), "convId", b.no,
                    "Status", unread > 0 ? "Unread" : "Read", "rental_id", String.valueOf(b.l.id), "host_id", String.valueOf(b.l.host.id),
                    "unread_count", String.valueOf(unread)));
        }
        return Res.json(o("sender", l));
    }

    Res chatDetail(Req r) {
        User u = user(r.p("email"));
        Booking b = bookingNo(r.p("convId"));
        List<Object> l = new ArrayList<>();
        if (u != null && b != null && (b.guest == u || b.l.host == u))
            for (Msg m : b.msgs) {
                if (m.from != u) m.read = true;
                l.add(o("username", m.from.first, "msg", m.text, "date", m.at.format(DT), "image", photo(m.from), "convId", b.no,
                        "post_by", String.valueOf(m.from.id), "email", m.from.email, "current_user_id", String.valueOf(u.id)));
            }
        return Res.json(o("sender", l));
    }

    Res chatSend(Req r) {
        User u = user(r.p("Email"));
        Booking b = bookingNo(r.p("bookingno"));
        if (u == null || b == null || b.guest != u && b.l.host != u || r.p("h_msg").trim().isEmpty())
            return Res.json(o("jsonReturn", o("status", "failed")));
        addMsg(b, u, r.p("h_msg").trim());
        return Res.json(o("jsonReturn", o("status", "Success")));
    }

    // ---- trips and reservations ----
    String expired(Booking b) {
        if (b.st.equals("Pending") && b.in.isBefore(LocalDate.now())) return "Yes";
        return "No";
    }

    Res trips(Req r, boolean host) {
        User u = user(r.p("email"));
        String code = code(r);
        List<Object> l = new ArrayList<>();
        for (int k = bookings.size() - 1; k >= 0; k--) {
            Booking b = bookings.get(k);
            if (u == null || (host ? b.l.host != u : b.guest != u)) continue;
            String total = money(conv(b.sub + b.fee, b.cur, code)), fee = money(conv(b.fee, b.cur, code));
            long n = Math.max(1, ChronoUnit.DAYS.between(b.in, b.out));
            if (host) {
                l.add(o("user_name", b.guest.first, "approval", b.appr, "checkin", d0(b.in), "checkout", d0(b.out), "mproduct_image", cover(b.l),
                        "prd_id", String.valueOf(b.l.id), "id", String.valueOf(b.id), "totalAmt", total, "Bookingno", b.no, "booking_status", b.st,
                        "address", b.l.address, "user_currency", sym(code), "specialOffer", b.offer == null ? "No" : "Yes",
                        "pro_subTotal", money(conv(b.sub, b.cur, code)), "serviceFee", fee, "NoofGuest", String.valueOf(b.guests),
                        "dateAdded", b.at.format(DT)));
            } else {
                l.add(o("user_name", b.l.host.first, "user_id", String.valueOf(u.id), "email", u.email, "product_title", b.l.title,
                        "approval", b.appr, "checkin", d0(b.in), "checkout", d0(b.out), "mproduct_image", cover(b.l), "prd_id", String.valueOf(b.l.id),
                        "user_currency", sym(code), "totalAmt", total, "Bookingno", b.no, "booking_status", b.st, "address", b.l.address,
                        "review", b.review.isEmpty() ? "No" : "Yes", "enqury_id", String.valueOf(b.id), "serviceFee", fee,
                        "NoofGuest", String.valueOf(b.guests), "dateAdded", b.at.format(DT), "price", money(conv(b.sub / n, b.cur, code)),
                        "numofdates", String.valueOf(n), "offer_approval", b.offer == null ? "" : b.offer.appr,
                        "specialOffer", b.offer == null ? "No" : "Yes", "Expired", expired(b),
                        "b_totalAmt", money(conv(b.origSub + b.origFee, b.cur, code)), "subTotal", money(conv(b.sub, b.cur, code)),
                        "discount_amount", "0.00", "pro_discount_amount", "0.00", "pro_totalAmt", total));
            }
        }
        return Res.json(o("yourTrips", l));
    }

    Res hostDecision(Req r, String decision) {
        Booking b = bookingId(r.p("enqId"));
        if (b == null || !b.st.equals("Pending") || !b.appr.equals("Pending") || b.in.isBefore(LocalDate.now()))
            return Res.json(o("status", "failed"));
        if (decision.equals("Accept") && blocked(b.l, b.in, b.out, b)) return Res.json(o("status", "Already booked"));
        b.appr = decision;
        return Res.json(o("status", decision.equals("Accept") ? "successfully accepted" : "successfully declined"));
    }

    Res loadOffer(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        if (b == null) return Res.json(o("status", "failed"));
        String code = code(r);
        List<Object> products = new ArrayList<>();
        for (Listing l : listings) if (l.host == b.l.host && visible(l)) products.add(o("id", String.valueOf(l.id), "product_title", l.title));
        return Res.json(o("response1", o("id", String.valueOf(b.l.id), "product_title", b.l.title, "NoofGuest", String.valueOf(b.guests),
                "totalAmt", money(conv(b.sub + b.fee, b.cur, code)), "checkin", d0(b.in), "checkout", d0(b.out),
                "serviceFee", money(conv(b.fee, b.cur, code))), "products", products));
    }

    Res sendOffer(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        Listing l = listing(r.p("productId"));
        LocalDate in = date(r.p("checkIn")), out = date(r.p("checkOut"));
        double price = num(r.p("totalPrice"));
        if (b == null || l == null || l.host != b.l.host || !b.st.equals("Pending") || !b.appr.equals("Pending")
                || in == null || out == null || !out.isAfter(in) || price <= 0 || blocked(l, in, out, null))
            return Res.json(o("status", "failed"));
        Offer f = new Offer();
        f.id = ++nOffer; f.l = l; f.in = in; f.out = out; f.guests = Math.max(1, integer(r.p("noOfGuests")));
        f.sub = conv(price, code(r), b.cur);   // the host typed the price in the currency of the request
        f.text = r.p("special_message").trim();
        f.msgId = addMsg(b, l.host, f.text.isEmpty() ? "Special offer" : f.text).id;
        b.offer = f;
        return Res.json(o("status", "Success"));
    }

    Res viewOffer(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        if (b == null || b.offer == null) return Res.json(o("status", "failed", "responseArr", o()));
        Offer f = b.offer;
        String code = code(r);
        long n = Math.max(1, ChronoUnit.DAYS.between(f.in, f.out));
        double fee = f.sub * pct("service_fee_percent") / 100.0;
        return Res.json(o("responseArr", o("NoofGuest", String.valueOf(f.guests), "numofdates", String.valueOf(n), "serviceFee", money(conv(fee, b.cur, code)),
                "prd_id", String.valueOf(f.l.id), "totalAmt", money(conv(f.sub + fee, b.cur, code)), "message", f.text, "id", String.valueOf(f.id),
                "checkin", d0(f.in), "Bookingno", b.no, "price", money(conv(f.sub / n, b.cur, code)), "product_title", f.l.title,
                "messageId", String.valueOf(f.msgId), "checkout", d0(f.out), "b_totalAmt", money(conv(b.origSub + b.origFee, b.cur, code)),
                "b_serviceFee", money(conv(b.origFee, b.cur, code)))));
    }

    Res confirmOffer(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        String action = r.p("action");
        if (b == null || b.offer == null || !b.offer.appr.equals("Pending") || !(action.equals("Accept") || action.equals("Decline")))
            return Res.json(o("status", "failed"));
        Offer f = b.offer;
        if (action.equals("Accept")) {
            if (blocked(f.l, f.in, f.out, b)) return Res.json(o("status", "Already booked"));
            b.l = f.l; b.in = f.in; b.out = f.out; b.guests = f.guests; b.sub = f.sub; b.fee = f.sub * pct("service_fee_percent") / 100.0;
            b.appr = "Accept";
        }
        f.appr = action;
        return Res.json(o("status", "Success"));
    }

    Res deleteOffer(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        if (b == null || b.offer == null || b.offer.appr.equals("Accept")) return Res.json(o("status", "failed"));
        b.offer = null;
        return Res.json(o("status", "Success"));
    }

    double refund(Booking b) {
        Map<String, Object> pol = byId(policies, b.l.policy);
        if (pol == null) pol = policies.get(0);
        long days = ChronoUnit.DAYS.between(LocalDate.now(), b.in);
        return b.sub * integer(s(pol.get(days >= integer(s(pol.get("days"))) ? "before" : "after"))) / 100.0;
    }

    Res loadCancellation(Req r) {
        Booking b = bookingNo(r.p("booking_no"));
        if (b == null) b = bookingId(r.p("host_id"));
        if (b == null || !b.st.equals("Booked") || !b.in.isAfter(LocalDate.now().minusDays(1)))
            return Res.json(o("status", "0", "error_message", "This booking can not be cancelled"));
        String code = code(r), tok = token(20, "abcdefghijklmnopqrstuvwxyz0123456789");
        double refund = refund(b);
        cancelTokens.put(tok, b.no);
        Map<String, Object> pol = byId(policies, b.l.policy);
        return Res.json(o("status", "1", "title_show", "Cancellation policy: " + (pol == null ? s(policies.get(0).get("name")) : pol.get("name"))
                + ". You will be refunded " + sym(code) + money(conv(refund, b.cur, code)) + " of " + sym(code) + money(conv(b.sub + b.fee, b.cur, code))
                + ". Do you want to cancel booking " + b.no + "?", "sending_data", tok));
    }

    Res cancellationProcess(Req r) {
        Booking b = bookingNo(s(cancelTokens.remove(r.p("sending_data").trim())));
        if (b == null || !b.st.equals("Booked")) return Res.json(o("flag", "Error", "status", "0", "message", "Cancellation failed"));
        b.refund = refund(b);
        b.st = "Cancelled";
        for (Booking x : bookings)
            if (x.l == b.l && x.st.equals("Already Booked") && !blocked(x.l, x.in, x.out, x)) x.st = x.prevSt;
        addMsg(b, b.guest, "Booking " + b.no + " was cancelled by the guest.");
        return Res.json(o("flag", "Cancelled", "status", "1", "message", "Your booking was cancelled"));
    }

    Res review(Req r) {
        Booking b = bookingNo(r.p("bookignNo", "bookingNo"));
        boolean added = b != null && !b.review.isEmpty();
        return Res.json(o("reviewDetails", o("Added", added ? "Yes" : "No", "review", added ? b.review : "", "reviewRating", added ? b.rating : "")));
    }

    Res addReview(Req r) {
        Booking b = bookingNo(r.p("bookingNo"));
        User u = user(r.p("email"));
        if (b == null || b.guest != u) return Res.json(o("status", "failed"));
        if (!b.review.isEmpty()) return Res.json(o("status", "Already reviewed"));
        if (!b.st.equals("Booked")) return Res.json(o("status", "Only a paid stay can be reviewed"));
        double rating = Math.max(0, Math.min(5, num(r.p("review_rating"))));
        b.review = r.p("review").trim().isEmpty() ? " " : r.p("review").trim();
        b.rating = String.format(Locale.US, "%.1f", rating);
        return Res.json(o("status", "Success"));
    }

    Res invoice(Req r) {
        Booking b = bookingNo(r.p("booking_no"));
        List<Object> l = new ArrayList<>();
        String code = code(r);
        if (b != null) {
            long n = Math.max(1, ChronoUnit.DAYS.between(b.in, b.out));
            l.add(o("Bookingno", b.no, "product_title", b.l.title, "address", b.l.address, "checkin", d0(b.in), "checkout", d0(b.out),
                    "NoofGuest", String.valueOf(b.guests), "numofdates", String.valueOf(n), "price", money(conv(b.sub / n, b.cur, code)),
                    "subTotal", money(conv(b.sub, b.cur, code)), "serviceFee", money(conv(b.fee, b.cur, code)), "discount_amount", "0.00",
                    "totalAmt", money(conv(b.sub + b.fee, b.cur, code)), "booking_status", b.st, "user_currency", sym(code)));
        }
        return Res.json(o("invoice", l));
    }

    // ---- payment (billing: unpaid unless a test set it paid through test/set_paid) ----
    Res payForm(Req r) {
        Booking b = bookingId(r.p("enqury-id"));
        Listing l = listing(r.p("pro_id"));
        String code = code(r), what, amount, hidden;
        if (b != null && (b.paid || b.st.equals("Pending") && b.appr.equals("Accept"))) {
            what = "Booking " + b.no + " - " + b.l.title;
            amount = sym(code) + money(conv(b.sub + b.fee, b.cur, code));
            hidden = "<input type=\"hidden\" name=\"enqury-id\" value=\"" + b.id + "\">";
        } else if (l != null) {
            what = "Listing fee - " + l.title;
            amount = sym(code) + money(conv(num(s(site.get("listing_fee"))), s(site.get("listing_fee_currency")), code));
            hidden = "<input type=\"hidden\" name=\"pro_id\" value=\"" + l.id + "\">";
        } else {
            return Res.html("Nothing to pay", "<p>There is nothing to pay here.</p><p><a href=\"pay-failed\">Back</a></p>");
        }
        return Res.html("Payment", "<p>" + esc(what) + "</p><p>Amount: <b>" + esc(amount) + "</b></p>"
                + "<form method=\"post\" action=\"credit_card_submit\">" + hidden
                + "<p><label>Card holder <input name=\"card_name\" required></label></p>"
                + "<p><label>Card number <input name=\"card_number\" inputmode=\"numeric\" required></label></p>"
                + "<p><label>Expiry (MM/YY) <input name=\"card_expiry\" required></label></p>"
                + "<p><label>CVV <input name=\"card_cvv\" inputmode=\"numeric\" required></label></p>"
                + "<p><button type=\"submit\">Pay " + esc(amount) + "</button></p></form>");
    }

    Res paySubmit(Req r) {
        Booking b = bookingId(r.p("enqury-id"));
        Listing l = listing(r.p("pro_id"));
        boolean paid = b != null ? b.paid && b.st.equals("Booked") : l != null && l.paid;
        String q = b != null ? "?enqury-id=" + b.id : l != null ? "?pro_id=" + l.id : "";
        return Res.redirect("https://" + r.host + "/json/" + (paid ? "pay-completed" : "pay-failed") + q);
    }

    Res testSetPaid(Req r) {
        Booking b = bookingNo(r.p("booking_no"));
        if (b == null) b = bookingId(r.p("enqury_id", "enqury-id"));
        if (b != null) {
            if (!b.st.equals("Pending") || !b.appr.equals("Accept") || b.in.isBefore(LocalDate.now()))
                return Res.json(o("status", "failed", "message", "booking is not awaiting payment"));
            if (blocked(b.l, b.in, b.out, b)) return Res.json(o("status", "failed", "message", "dates already booked"));
            b.paid = true; b.st = "Booked";
            for (Booking x : bookings)
                if (x != b && x.l == b.l && (x.st.equals("Pending") && !x.appr.equals("Decline") || x.st.equals("Enquiry"))
                        && x.in.isBefore(b.out) && b.in.isBefore(x.out)) {
                    x.prevSt = x.st;
                    x.st = "Already Booked";
                }
            return Res.json(o("status", "Success", "booking_status", b.st));
        }
        Listing l = listing(r.p("p_id", "pro_id"));
        if (l == null) return Res.json(o("status", "failed", "message", "no such booking or listing"));
        l.paid = true;
        if (l.status.equals("UnPublish")) l.status = "Publish";
        return Res.json(o("status", "Success", "listing_status", l.status));
    }

    /** Ends a paid stay (a test's own call): its nights move to the days before today, as if it were over. */
    Res testEndStay(Req r) {
        Booking b = bookingNo(r.p("booking_no"));
        if (b == null || !b.st.equals("Booked")) return Res.json(o("status", "failed", "message", "no such paid stay"));
        long nights = ChronoUnit.DAYS.between(b.in, b.out);
        b.out = LocalDate.now().minusDays(1);
        b.in = b.out.minusDays(nights);
        return Res.json(o("status", "Success"));
    }

    Res testApproveId(Req r) {
        User u = user(r.p("email"));
        if (u == null) return Res.json(o("status", "failed"));
        u.idv = "Yes";
        return Res.json(o("status", "Success"));
    }

    Res transactions(Req r) {
        User u = user(r.p("email"));
        String code = code(r);
        List<Object> future = new ArrayList<>(), done = new ArrayList<>();
        for (Booking b : bookings) {
            if (u == null || b.l.host != u || !b.st.equals("Booked")) continue;
            double hostFee = b.sub * pct("host_fee_percent") / 100.0, payable = b.sub - hostFee;
            if (!b.out.isBefore(LocalDate.now()))
                future.add(o("firstname", b.guest.first, "product_title", b.l.title, "currency_code", code, "totalAmt", money(conv(b.sub + b.fee, b.cur, code)),
                        "Bookingno", b.no, "guest_fee", money(conv(b.fee, b.cur, code)), "host_fee", money(conv(hostFee, b.cur, code)),
                        "payable_amount", money(conv(payable, b.cur, code)), "price", money(conv(b.sub, b.cur, code)), "dateAdded", b.at.format(DT)));
            else
                done.add(o("currency_code", code, "Amount", money(conv(payable, b.cur, code)), "transaction_id", "TX" + b.no,
                        "transcation_method", u.paypal.isEmpty() ? "Bank transfer" : "PayPal", "dateAdded", d0(b.out.plusDays(1))));
        }
        return Res.json(o("featured_transaction", future, "completed_transaction_history", done));
    }

    // ---- hosting ----
    Res createListing(Req r) {
        User u = user(r.p("Email"));
        Map<String, Object> room = byName(rtypes, r.p("list_space")), home = byName(ptypes, r.p("property_type"));
        String[] ll = r.p("P_Address_LatLon").split(",");
        if (u == null || !u.active || room == null || home == null || r.p("p_location").trim().isEmpty())
            return Res.json(o("status", "failed", "p_id", "", "location", "", "currency", "", "lat", "", "long", ""));
        Listing l = new Listing();
        l.id = ++nList; l.host = u; l.room = s(room.get("name")); l.home = s(home.get("name")); l.address = r.p("p_location").trim();
        l.lat = ll.length == 2 ? ll[0].trim() : ""; l.lon = ll.length == 2 ? ll[1].trim() : "";
        l.cur = s(cur(r.p("P_Currency")).get("code"));
        l.city = cityFor(l.address, l.lat, l.lon);
        if (integer(r.p("t_guest")) > 0) l.attrs.put("accommodates", String.valueOf(integer(r.p("t_guest"))));
        listings.add(l);
        return Res.json(o("status", "successfully added", "p_id", String.valueOf(l.id), "location", l.address, "currency", l.cur, "lat", l.lat, "long", l.lon));
    }

    String productStatus(Listing l) {
        if (l.status.equals("Publish")) return "Listed";
        if (l.status.equals("UnPublish")) return "Pay";
        return "Incomplete";
    }

    Res productEdit(Req r) {
        Listing l = listing(r.p("p_id"));
        if (l == null) return Res.json(o("status", "failed", "message", "Listing not found"));
        List<Object> imgs = new ArrayList<>();
        for (Img i : l.imgs) imgs.add(o("productImage", i.file, "imageId", String.valueOf(i.id)));
        List<Object> la = new ArrayList<>();
        if (!l.attrs.isEmpty()) la.add(new LinkedHashMap<>(l.attrs));
        return Res.json(o("hosting_commission_status", site.get("hosting_commission"), "Product_status", productStatus(l),
                "product", List.of(o("image", imgs, "title", l.title, "description", l.desc, "price", l.price, "address", l.address,
                        "lat", l.lat, "long", l.lon, "perweek", l.week, "permonth", l.month, "product_currency", l.cur,
                        "amt_list", String.join(",", l.amen), "minimum_stay", String.valueOf(l.minStay), "status", l.status,
                        "other_thingnote", l.other, "house_rules", l.rules, "space", l.space, "cancellation_policy", l.policy,
                        "security_deposit", l.deposit, "list_type", l.room, "home_type", l.home, "bed", s(l.attrs.get("beds")),
                        "bedroom", s(l.attrs.get("bedrooms")), "bathroom", s(l.attrs.get("bathrooms")))),
                "cancellation_data", policyList(), "listingArr", la));
    }

    List<Object> policyList() { return idNames(policies); }

    Res updateListing(Req r) {
        Listing l = listing(r.p("P_Id"));
        User u = r.p("Email").isEmpty() ? null : user(r.p("Email"));
        if (l == null || u != null && u != l.host) return Res.json(o("status", "failed"));
        if (r.files.containsKey("photo") || r.has("picture")) {   // photo upload (multipart)
            byte[] img = r.files.get("photo");
            if (img == null || img.length == 0) return Res.json(o("status", "failed", "imgId", ""));
            Img i = new Img();
            i.id = ++nImg; i.file = "listing" + l.id + "_" + i.id + ".jpg";
            uploads.put("server/php/rental/mobile/" + i.file, img);
            l.imgs.add(i);
            return Res.json(o("status", "successfully added", "imgId", String.valueOf(i.id)));
        }
        if (r.has("P_Price") && !r.p("P_Price").trim().isEmpty() && num(r.p("P_Price")) <= 0) return Res.json(o("status", "failed"));
        if (r.has("P_Title")) l.title = r.p("P_Title").trim();
        if (r.has("P_Summary")) l.desc = r.p("P_Summary").trim();
        if (r.has("P_Price")) l.price = r.p("P_Price").trim().replace(",", "");
        if (r.has("P_Currency") && !r.p("P_Currency").trim().isEmpty()) l.cur = s(cur(r.p("P_Currency")).get("code"));
        if (r.has("p_address") && !r.p("p_address").trim().isEmpty()) {
            l.address = r.p("p_address").trim();
            String[] ll = r.p("P_Address_LatLon").split(",");
            if (ll.length == 2 && !ll[0].trim().isEmpty()) { l.lat = ll[0].trim(); l.lon = ll[1].trim(); }
            l.city = cityFor(l.address, l.lat, l.lon);
        }
        if (r.has("d_listvalue")) {
            l.amen.clear();
            for (String a : r.p("d_listvalue").split(",")) if (byId(amens, a) != null && !l.amen.contains(a.trim())) l.amen.add(a.trim());
        }
        if (r.has("d_space")) l.space = r.p("d_space").trim();
        if (r.has("d_other")) l.other = r.p("d_other").trim();
        if (r.has("d_house_rules")) l.rules = r.p("d_house_rules").trim();
        if (r.has("l_week")) l.week = num(r.p("l_week")) > 0 ? r.p("l_week").trim() : "";
        if (r.has("l_month")) l.month = num(r.p("l_month")) > 0 ? r.p("l_month").trim() : "";
        for (Map<String, Object> a : attrs) {
            String k = "listing[" + a.get("key") + "]";
            if (r.has(k) && !r.p(k).equalsIgnoreCase("Select")) l.attrs.put(s(a.get("key")), r.p(k).trim());
        }
        if (byName(rtypes, r.p("list_space")) != null) l.room = s(byName(rtypes, r.p("list_space")).get("name"));
        if (byName(ptypes, r.p("property_type")) != null) l.home = s(byName(ptypes, r.p("property_type")).get("name"));
        if (r.has("P_Title") && r.has("d_listvalue")) {   // the editor's final "Done"
            if (l.title.isEmpty() || l.desc.isEmpty() || num(l.price) <= 0 || l.address.isEmpty() || l.imgs.isEmpty())
                return Res.json(o("status", "failed"));
            if (l.status.equals("Incomplete"))
                l.status = l.paid || !"Active".equals(site.get("hosting_commission")) ? "Publish" : "UnPublish";
        }
        return Res.json(o("status", "successfully added"));
    }

    Res deleteImages(Req r) {
        Listing l = listing(r.p("P_Id"));
        int n = 0;
        if (l != null)
            for (String id : r.p("imageIds").replaceAll("[\\[\\]]", "").split(","))
                for (Img i : new ArrayList<>(l.imgs))
                    if (String.valueOf(i.id).equals(id.trim())) { l.imgs.remove(i); uploads.remove("server/php/rental/mobile/" + i.file); n++; }
        return Res.json(o("status", n > 0 ? "Success" : "failed"));
    }

    Res coverPhoto(Req r) {
        Listing l = listing(r.p("productId"));
        if (l != null)
            for (Img i : l.imgs)
                if (String.valueOf(i.id).equals(r.p("imageId").trim())) {
                    l.imgs.remove(i);
                    l.imgs.add(0, i);
                    return Res.json(o("msg", "Successfully updated"));
                }
        return Res.json(o("msg", "Failed"));
    }

    Res currencyValues() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : curs) l.add(o("id", c.get("id"), "currency_type", c.get("code"), "country_symbols", c.get("symbol")));
        return Res.json(o("list_values", l));
    }

    Res saveMinStay(Req r) {
        Listing l = listing(r.p("pId"));
        if (l == null) return Res.json(o("status", "failed"));
        l.minStay = integer(r.p("minimum_stay"));
        return Res.json(o("status", "successfully added"));
    }

    Res savePolicy(Req r) {
        Listing l = listing(r.p("pId"));
        Map<String, Object> pol = byId(policies, r.p("tType"));
        if (pol == null) pol = byName(policies, r.p("tType"));
        if (l == null || pol == null || !r.p("security_deposit").trim().isEmpty() && num(r.p("security_deposit")) < 0) return Res.json(o("status", "failed"));
        l.policy = s(pol.get("id"));
        l.deposit = r.p("security_deposit").trim();
        return Res.json(o("status", "successfully added"));
    }

    Res calendar(Req r) {
        Listing l = listing(r.p("productId"));
        List<Object> out = new ArrayList<>();
        int y = integer(r.p("year")), m = integer(r.p("month"));
        if (l != null && y > 0 && m >= 1 && m <= 12)
            for (LocalDate d = LocalDate.of(y, m, 1); d.getMonthValue() == m; d = d.plusDays(1)) {
                Day day = l.cal.get(d);
                boolean booked = bookedOn(l, d, null);
                if (day == null && !booked) continue;
                out.add(o("date", d.toString(), "available", !booked && day != null && day.st.equals("available") ? "Yes" : "No",
                        "unavailable", !booked && day != null && day.st.equals("unavailable") ? "Yes" : "No", "booked", booked ? "Yes" : "No"));
            }
        return Res.json(o("Dates", out));
    }

    Res saveCalendar(Req r) {
        Listing l = listing(r.p("productId"));
        LocalDate from = date(r.p("home_date_from")), to = date(r.p("home_date_to"));
        String st = r.p("status").trim().toLowerCase(Locale.ROOT);
        if (l == null || from == null || to == null || to.isBefore(from) || !(st.equals("available") || st.equals("unavailable")))
            return Res.json(o("success", "0", "msg", "Invalid dates"));
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (bookedOn(l, d, null)) continue;
            Day day = new Day();
            day.st = st;
            day.amount = num(r.p("amount")) > 0 ? r.p("amount").trim() : null;
            l.cal.put(d, day);
        }
        return Res.json(o("success", "1", "msg", "Successfully saved"));
    }

    Res deleteListing(Req r) {
        Listing l = listing(r.p("pId"));
        User u = user(r.p("email"));
        if (l == null || l.host != u) return Res.json(o("status", "failed"));
        for (Booking b : bookings) if (b.l == l && b.st.equals("Booked") && !b.out.isBefore(LocalDate.now())) return Res.json(o("status", "failed"));
        listings.remove(l);
        for (Wish w : wishes) w.items.remove(l.id);
        bookings.removeIf(b -> b.l == l);
        return Res.json(o("status", "Success"));
    }

    Res myListings(Req r) {
        User u = user(r.p("email_Id"));
        List<Object> out = new ArrayList<>();
        for (Listing l : listings)
            if (u != null && l.host == u)
                out.add(o("room_type", l.room, "status", l.status, "image", cover(l), "city", l.city == null ? l.address : s(l.city.get("name")),
                        "currency", l.cur, "p_id", String.valueOf(l.id), "product_title", l.title, "user_status", u.active ? "Active" : "Inactive"));
        return Res.json(o("product", out));
    }

    // ---- content ----
    Res cmsPages(Req r) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> p : pages)
            if (s(p.get("cms")).equals("1"))
                l.add(o("page_name", p.get("name"), "page_url", base() + "pages/" + p.get("slug") + "?lang_code=" + r.p("lang_code")));
        return Res.json(o("company", l));
    }

    Res policyPage() {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> p : policies) b.append("<h2>").append(esc(s(p.get("name")))).append("</h2><p>").append(esc(s(p.get("text")))).append("</p>");
        return Res.html("Cancellation Policy", b.toString());
    }

    // ---- Google Places / Geocoding from the seeded cities ----
    Map<String, Object> placeResult(Map<String, Object> c, String label) {
        // In this stub every result carries just three address components (city, state and
        // country) and the city's centre as its location. This holds even for a street address
        // chosen in autocomplete, whose typed text becomes formatted_address. The Places API would
        // give that address its own location and components such as route and street number.
        List<Object> comps = List.of(o("long_name", c.get("name"), "short_name", c.get("name"), "types", List.of("locality", "political")),
                o("long_name", c.get("state"), "short_name", c.get("state"), "types", List.of("administrative_area_level_1", "political")),
                o("long_name", c.get("country"), "short_name", c.get("country"), "types", List.of("country", "political")));
        return o("formatted_address", label, "name", c.get("name"), "place_id", "c" + c.get("id"), "address_components", comps,
                "geometry", o("location", o("lat", Double.valueOf(s(c.get("lat"))), "lng", Double.valueOf(s(c.get("lng"))))),
                "types", List.of("locality", "political"));
    }

    Res placesAutocomplete(Req r) {
        // No key parameter is read here, unlike the Places API, which refuses a request without a
        // valid key with REQUEST_DENIED. In this stub, predictions come only from the seeded
        // cities. A city matches when a word of its label starts with the input, or when the input
        // contains the city name, which yields a street_address prediction.
        String in = r.p("input").trim(), q = in.toLowerCase(Locale.ROOT);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : cities) {
            String label = cityLabel(c), name = s(c.get("name")).toLowerCase(Locale.ROOT);
            if (q.isEmpty()) break;
            String ref = "c" + c.get("id");
            if (wordStart(label, q)) {
                l.add(o("description", label, "id", ref, "place_id", ref, "reference", ref, "types", List.of("locality", "political", "geocode")));
            } else if (q.matches(".*\\b" + java.util.regex.Pattern.quote(name) + "\\b.*")) {   // a street address in a known city
                ref = ref + "a" + (placeRefs.size() + 1);
                String desc = q.contains(s(c.get("country")).toLowerCase(Locale.ROOT)) ? in : in + ", " + c.get("country");
                placeRefs.put(ref, desc);
                l.add(o("description", desc, "id", ref, "place_id", ref, "reference", ref, "types", List.of("street_address", "geocode")));
            }
        }
        return Res.json(o("predictions", l, "status", l.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    Res placeDetails(Req r) {
        // The key parameter is ignored here as well. Only references of the form "c" plus a seeded
        // city id, as the autocomplete above builds them, resolve to a place. Any other ID gives
        // INVALID_REQUEST, whereas the Places API resolves any valid place ID.
        String ref = r.p("reference", "placeid", "place_id").trim();
        Map<String, Object> c = byId(cities, ref.replaceAll("^c(\\d+).*$", "$1"));
        if (c == null) return Res.json(o("status", "INVALID_REQUEST"));
        return Res.json(o("result", placeResult(c, placeRefs.getOrDefault(ref, cityLabel(c))), "status", "OK"));
    }

    /** graph.facebook.com/me for the signed-in profile of the Facebook sign-in stand-in's settings file. */
    Res facebookMe(Req r) {
        // In this stub, any non-empty access_token is accepted and its value is never checked. The
        // Graph API rejects an expired, revoked or unknown token with this same OAuthException
        // code 190. The profile returned comes from the sign-in settings file, not from the token.
        String id = signin.getProperty("id", "");
        if (r.p("access_token").isEmpty() || id.isEmpty()) {
            Res res = Res.json(o("error", o("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190)));
            res.code = 400;
            return res;
        }
        // The fields parameter is ignored. A picture is always added, and an email whenever the
        // settings hold one. The Graph API answers /me with only id and name unless fields asks
        // for more.
        Map<String, Object> me = o("id", id, "name", signin.getProperty("first_name", "") + " " + signin.getProperty("last_name", ""));
        if (!signin.getProperty("email_address", "").isEmpty()) me.put("email", signin.getProperty("email_address"));
        me.put("picture", o("data", o("url", signin.getProperty("picture_url", "https://graph.facebook.com/" + id + "/picture"), "is_silhouette", false)));
        return Res.json(me);
    }

    // ---- files: uploads, placeholder pictures, HTML pages ----
    Res files(Req r) {
        String p = r.path;
        byte[] up = uploads.get(p);
        if (up != null) return Res.bytes("image/jpeg", up);
        String file = p.substring(p.lastIndexOf('/') + 1);
        String type = file.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        if (p.equals("images/users/profile.jpg")) return Res.bytes(type, Main.image(file, "#9e9e9e"));
        if (p.endsWith("no_image.jpg")) return Res.bytes(type, Main.image(file, "#d0d0d0"));
        if (p.startsWith("images/city/mobile/"))
            for (Map<String, Object> c : cities) if (s(c.get("image")).equals(file)) return Res.bytes(type, Main.image(file, s(c.get("color"))));
        if (p.startsWith("images/attribute/"))
            for (Map<String, Object> a : amens) if (s(a.get("image")).equals(file)) return Res.bytes(type, Main.image(file, s(a.get("color"))));
        if (p.matches("[^/]+/picture")) return Res.bytes("image/jpeg", Main.image("fb.jpg", "#3b5998"));
        if (p.startsWith("mobile_pages/") || p.startsWith("pages/"))
            for (Map<String, Object> pg : pages) if (s(pg.get("slug")).equals(file)) return Res.html(s(pg.get("name")), s(pg.get("body")));
        if (p.startsWith("rooms/")) {
            Listing l = listing(file);
            if (l != null && visible(l))
                return Res.html(l.title, "<p>" + esc(l.desc) + "</p><p>" + esc(l.address) + "</p><p>" + esc(sym(l.cur) + l.price) + " per night</p>"
                        + (l.imgs.isEmpty() ? "" : "<img src=\"/server/php/rental/mobile/" + cover(l) + "\" alt=\"\">"));
        }
        return Res.status(404, "Not found: " + p);
    }
}
