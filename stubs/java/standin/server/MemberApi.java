// Stand-in server: accounts, tokens, captcha and text-code sessions, password and binding flows, profile, addresses.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;
import standin.server.State.Address;
import standin.server.State.Code;
import standin.server.State.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.server.State.obj;

final class MemberApi {
    private final State st;

    MemberApi(State st) { this.st = st; }

    void routes(Map<String, Handler> m) {
        m.put("random/imagecode/create", r -> {
            String sid = code("captcha", null, null, State.digits(4));
            return obj("randimage", State.IMG + "captcha/" + sid + ".png", "description", "请输入图中的4位数字", "randimagesessionid", sid);
        });
        m.put("random/textcode/send", r -> sendText(r.need("address"), null));
        m.put("random/textcode/verify", r -> { checkText(r.str("randcodessionid"), r.need("address"), r.str("randcode"), false); return null; });

        m.put("member/IsIdAllowUsed", r -> {
            if (find(r.need("id"), r.str("type")) != null) throw new Fail(1, "该手机号已注册", State.tree(false));
            return true;
        });
        m.put("member/register", r -> {
            boolean phone = r.has("phone");
            String account = r.need(phone ? "phone" : "email");
            if (find(account, null) != null) throw new Fail(0, phone ? "该手机号已注册" : "该邮箱已注册");
            checkText(r.str(phone ? "phone_randsessionid" : "email_randsessionid"), account, r.str(phone ? "phone_randcode" : "email_randcode"), true);
            User u = newUser(account, "蟹友" + account.substring(Math.max(0, account.length() - 4)), r.str("fromcode"));
            u.pwd = r.need("pwd");
            if (phone) u.phone = account; else u.email = account;
            return login(u);
        });
        m.put("member/login", r -> {
            User u = find(r.need("id"), null);
            if (u == null) throw new Fail(0, "账号不存在");
            if (u.locked) throw new Fail(1001, "账号已锁定");
            if (u.failures >= 3) {
                Code c = st.codes.get(r.str("randimagesessionid"));
                if (c == null || !"captcha".equals(c.purpose) || c.expires < State.now() || !c.code.equalsIgnoreCase(r.str("randimagecode")))
                    throw new Fail(1003, "请输入正确的验证码");
                st.codes.remove(r.str("randimagesessionid"));
            }
            if (u.pwd == null || !u.pwd.equals(r.str("pwd"))) {
                u.failures++;
                throw new Fail(u.failures >= 3 ? 1003 : 0, "用户名或密码错误");
            }
            u.failures = 0;
            if (u.resetpwd) throw new Fail(1002, "您需要设置新的密码", State.tree(code("reset", null, u.uid, null)));
            u.reftoken = State.token();
            return login(u);
        });
        m.put("member/loginrefresh", r -> {
            User u = null;
            for (User x : st.users.values()) if (x.reftoken != null && x.reftoken.equals(r.str("reftoken"))) u = x;
            if (u == null) throw new Fail(-2, "请重新登录");
            long[] old = r.str("oldtoken") == null ? null : st.sessions.get(r.str("oldtoken"));
            if (old != null && String.valueOf(old[0]).equals(u.uid)) st.sessions.remove(r.str("oldtoken"));
            return login(u);
        });
        m.put("member/logout", r -> { st.sessions.remove(r.str("losttoken")); return null; });
        m.put("member/loginthird", r -> {
            User u = byAlias(r.need("aliastype"), r.need("aliasid"));
            if (u == null) throw new Fail(1004, "该账号尚未注册");
            if (u.locked) throw new Fail(1001, "账号已锁定");
            u.reftoken = State.token();
            return login(u);
        });
        m.put("member/registerthird", r -> {
            if (byAlias(r.need("aliastype"), r.need("aliasid")) != null) throw new Fail(0, "该账号已注册");
            User u = newUser(r.need("uname"), r.has("unickname") ? r.str("unickname") : r.str("uname"), r.str("fromcode"));
            State.Alias a = new State.Alias();
            a.aliastype = r.str("aliastype");
            a.aliasid = r.str("aliasid");
            u.aliases.add(a);
            u.sex = r.has("sex") ? r.str("sex") : "0";
            u.birthday = r.has("birthday") ? r.str("birthday") : "";
            if (r.has("headerurl") && !r.str("headerurl").isEmpty()) u.header = r.str("headerurl");
            return login(u);
        });

        m.put("member/PwdFindSetp1", r -> {
            checkCaptcha(r);
            User u = find(r.need("id"), r.str("type"));
            if (u == null) throw new Fail(0, "账号不存在");
            JsonArray a = new JsonArray();
            if (u.phone != null) a.add(obj("key", "1", "value", mask(u.phone)));
            if (u.email != null) a.add(obj("key", "2", "value", mask(u.email)));
            if (!u.questions.isEmpty()) a.add(obj("key", "3", "value", "密保问题"));
            return a;
        });
        m.put("member/PwdFindSetp2_Auth_EmailPhone_1", r -> {
            checkCaptcha(r);
            User u = known(r.need("id"));
            String to = "2".equals(r.str("mode")) ? u.email : u.phone;
            if (to == null) throw new Fail(0, "未绑定" + ("2".equals(r.str("mode")) ? "邮箱" : "手机"));
            return sendText(to, u.uid);
        });
        m.put("member/PwdFindSetp2_Auth_EmailPhone_2", r -> {
            User u = known(r.need("id"));
            checkText(r.str("randsessionid"), "2".equals(r.str("mode")) ? u.email : u.phone, r.str("randcode"), true);
            return code("auth", null, u.uid, null);
        });
        m.put("member/PwdFindSetp2_Auth_Question_1", r -> {
            checkCaptcha(r);
            return questions(known(r.need("id")), r.num("number", 3));
        });
        m.put("member/PwdFindSetp2_Auth_Question_2", r -> answer(known(r.need("id")), r));
        m.put("member/PwdFindSetp3", r -> {
            User u = known(r.need("id"));
            auth(r.str("authresultsessionid"), "auth", u, true);
            u.pwd = r.need("newpwd");
            u.resetpwd = false;
            u.failures = 0;
            return null;
        });
        m.put("member/pwdreset", r -> {
            Code c = st.codes.remove(r.str("user_resetpwd_sessionid"));
            if (c == null || !"reset".equals(c.purpose) || c.expires < State.now()) throw new Fail(0, "请重新登录后设置密码");
            User u = st.users.get(c.uid);
            u.pwd = r.need("pwdnew");
            u.resetpwd = false;
            return null;
        });
        m.put("member/pwdfirstset", r -> {
            User u = r.user();
            if (u.pwd != null) throw new Fail(0, "已设置过登录密码");
            u.pwd = r.need("pwd");
            return null;
        });
        m.put("member/pwdupdate", r -> {
            User u = r.user();
            if (u.pwd == null || !u.pwd.equals(r.str("pwdold"))) throw new Fail(0, "原密码错误");
            u.pwd = r.need("pwdnew");
            return null;
        });

        for (String kind : new String[]{"Email", "Phone"}) {
            String f = kind.toLowerCase();
            m.put("member/" + kind + "BindSetp1", r -> {
                User u = r.user();
                String to = r.need(f);
                User other = find(to, null);
                if (other != null && other != u) throw new Fail(0, "该" + (f.equals("email") ? "邮箱" : "手机号") + "已被使用");
                return sendText(to, u.uid);
            });
            m.put("member/" + kind + "BindSetp2", r -> {
                User u = r.user();
                String to = r.need(f);
                checkText(r.str(f + "randsessionid"), to, r.str(f + "randcode"), true);
                if (f.equals("email")) u.email = to; else u.phone = to;
                return null;
            });
            m.put("member/AuthBy" + kind + "Step1", r -> {
                User u = r.user();
                String to = f.equals("email") ? u.email : u.phone;
                if (to == null) throw new Fail(0, "未绑定" + (f.equals("email") ? "邮箱" : "手机"));
                return sendText(to, u.uid);
            });
            m.put("member/AuthBy" + kind + "Step2", r -> {
                User u = r.user();
                checkText(r.str(f + "randsessionid"), f.equals("email") ? u.email : u.phone, r.str(f + "randcode"), true);
                return code("auth", null, u.uid, null);
            });
            m.put("member/" + kind + "ChangeStep1", r -> {
                User u = r.user();
                auth(r.str("authresultsessionid"), "auth", u, false);
                String to = r.need("new" + f);
                if (find(to, null) != null) throw new Fail(0, "该" + (f.equals("email") ? "邮箱" : "手机号") + "已被使用");
                return sendText(to, u.uid);
            });
            m.put("member/" + kind + "ChangeStep2", r -> {
                User u = r.user();
                String to = r.need("new" + f);
                checkText(r.str("new" + f + "randsessionid"), to, r.str("new" + f + "randcode"), true);
                auth(r.str("authresultsessionid"), "auth", u, true);
                if (f.equals("email")) u.email = to; else u.phone = to;
                return null;
            });
        }
        m.put("member/AuthByQuestionStep1", r -> questions(r.user(), r.num("number", 3)));
        m.put("member/AuthByQuestionStep2", r -> answer(r.user(), r));
        m.put("member/questionList", r -> {
            JsonArray a = new JsonArray();
            // the app sets exactly three questions, so three slots are offered
            for (JsonElement e : st.questions) { if (a.size() == 3) break; JsonObject q = e.getAsJsonObject().deepCopy(); q.addProperty("answer", ""); a.add(q); }
            return a;
        });
        m.put("member/QuestionSetup", r -> {
            User u = r.user();
            if (!u.questions.isEmpty()) auth(r.str("authresultsessionid"), "auth", u, true);
            List<State.Question> qs = new ArrayList<>();
            for (JsonElement e : r.arr("answers")) {
                State.Question q = State.G.fromJson(e, State.Question.class);
                if (q.questionid == null || q.answer == null || q.answer.trim().isEmpty()) throw new Fail(0, "请回答全部问题");
                q.answer = q.answer.trim();
                qs.add(q);
            }
            if (qs.size() < 3) throw new Fail(0, "请设置3个密保问题");
            u.questions = qs;
            return null;
        });

        m.put("member/updateheader", r -> {
            User u = r.user();
            u.header = st.photoUrl(savePhoto(st, r.need("photo")));
            return u.header;
        });
        m.put("member/update", r -> {
            User u = r.user();
            if (r.has("unickname")) {
                String n = r.str("unickname").trim();
                if (n.isEmpty() || n.length() > 20) throw new Fail(0, "昵称长度为1-20个字");
                u.unickname = n;
            }
            if (r.has("ucode")) {
                String c = r.str("ucode").trim();
                if (u.ucode != null && !u.ucode.isEmpty()) throw new Fail(0, "蟹号只能设置一次");
                for (User x : st.users.values()) if (x != u && c.equals(x.ucode)) throw new Fail(0, "该蟹号已被使用");
                if (c.isEmpty()) throw new Fail(0, "蟹号不能为空");
                u.ucode = c;
            }
            if (r.has("sex")) u.sex = r.str("sex");
            if (r.has("sign")) u.sign = r.str("sign");
            if (r.has("push_order")) u.push_order = r.bool("push_order");
            if (r.has("push_comment")) u.push_comment = r.bool("push_comment");
            return null;
        });

        m.put("member/AddressList", r -> {
            User u = r.user();
            JsonArray a = new JsonArray();
            for (int pass = 0; pass < 2; pass++)
                for (Address x : st.addresses) if (x.uid.equals(u.uid) && x.isdefault == (pass == 0)) a.add(State.tree(x).getAsJsonObject());
            for (JsonElement e : a) e.getAsJsonObject().remove("uid");
            return a;
        });
        m.put("member/AddressAdd", r -> {
            User u = r.user();
            Address a = new Address();
            a.addressid = Integer.parseInt(st.newId());
            a.uid = u.uid;
            boolean first = true;
            for (Address x : st.addresses) if (x.uid.equals(u.uid)) first = false;
            fillAddress(a, r);
            a.isdefault = first || r.bool("isdefault");
            if (a.isdefault) for (Address x : st.addresses) if (x.uid.equals(u.uid)) x.isdefault = false;
            st.addresses.add(a);
            return a.addressid;
        });
        m.put("member/AddressUpdate", r -> {
            Address a = address(r);
            fillAddress(a, r);
            if (r.bool("isdefault")) { for (Address x : st.addresses) if (x.uid.equals(a.uid)) x.isdefault = false; a.isdefault = true; }
            return null;
        });
        m.put("member/AddressDelete", r -> {
            Address a = address(r);
            st.addresses.remove(a);
            if (a.isdefault) for (Address x : st.addresses) if (x.uid.equals(a.uid)) { x.isdefault = true; break; }
            return null;
        });
        m.put("member/homeinfo", r -> {
            User u = st.users.get(r.need("uid"));
            if (u == null) throw new Fail(0, "用户不存在");
            User viewer = r.userOpt();
            JsonObject o = st.memberCounts(u);
            o.addProperty("sex", u.sex);
            o.addProperty("sign", u.sign);
            o.addProperty("unickname", State.nameOf(u));
            o.addProperty("header", State.headerOf(u));
            o.addProperty("can_focus", viewer != null && viewer != u);
            o.addProperty("is_focus", viewer != null && viewer.focusMembers.contains(u.uid));
            return o;
        });
    }

    JsonObject login(User u) {
        String t = State.token();
        st.sessions.put(t, new long[]{Long.parseLong(u.uid), System.currentTimeMillis()});
        return obj("utoken", t, "uid", u.uid, "uname", u.uname, "unickname", State.nameOf(u), "ucode", u.ucode, "havepaypwd", false,
                "havequestion", !u.questions.isEmpty(), "havebindmail", u.email != null, "cardid", u.cardid, "email", u.email,
                "phone", u.phone, "havebindphone", u.phone != null, "reftoken", u.reftoken, "sex", u.sex, "haveloginpwd", u.pwd != null,
                "timelife", st.timelife, "im", u.uid, "urole", u.urole, "birthday", u.birthday, "header", State.headerOf(u),
                "ext", obj("push_comment", u.push_comment, "sigin", u.sign, "mycode", u.mycode, "sex", u.sex, "push_order", u.push_order));
    }

    private User newUser(String uname, String nick, String fromcode) {
        User u = new User();
        u.uid = st.newId();
        u.uname = uname;
        u.unickname = nick;
        u.mycode = "C" + u.uid;
        u.reftoken = State.token();
        st.users.put(u.uid, u);
        if (fromcode != null && !fromcode.isEmpty())
            for (User x : st.users.values())
                if (fromcode.equals(x.mycode) && x != u) st.addScore(x, st.invitescore, "邀请好友", "邀请" + nick + "注册");
        return u;
    }

    /** A user by login name, email or phone; type "1"/"2"/"3" narrows it to that one. */
    User find(String id, String type) {
        for (User u : st.users.values()) {
            if ((type == null || "1".equals(type)) && id.equals(u.uname)) return u;
            if ((type == null || "2".equals(type)) && id.equals(u.email)) return u;
            if ((type == null || "3".equals(type)) && id.equals(u.phone)) return u;
        }
        return null;
    }

    private User known(String id) {
        User u = find(id, null);
        if (u == null) throw new Fail(0, "账号不存在");
        return u;
    }

    private User byAlias(String type, String id) {
        for (User u : st.users.values())
            for (State.Alias a : u.aliases) if (a.aliastype.equals(type) && a.aliasid.equals(id)) return u;
        return null;
    }

    /** Opens a captcha, text-code or auth session and gives its id. */
    private String code(String purpose, String address, String uid, String text) {
        Code c = new Code();
        c.purpose = purpose;
        c.address = address;
        c.uid = uid;
        c.code = text;
        c.expires = State.now() + 600;
        String sid = purpose + "-" + State.token();
        st.codes.put(sid, c);
        return sid;
    }

    /**
     * Unlike a real text-code service, this sends nothing to the phone or mailbox; the six random
     * digits are only stored in lastTextCodes under the address and in a new text session, and the
     * session id is returned.
     */
    private String sendText(String address, String uid) {
        String digits = State.digits(6);
        st.lastTextCodes.put(address, digits);
        return code("text", address, uid, digits);
    }

    private void checkText(String sid, String address, String text, boolean consume) {
        Code c = sid == null ? null : st.codes.get(sid);
        if (c == null || !"text".equals(c.purpose) || c.expires < State.now() || !c.address.equals(address) || !c.code.equals(text))
            throw new Fail(0, "验证码错误或已过期");
        if (consume) st.codes.remove(sid);
    }

    private void checkCaptcha(Req r) {
        Code c = r.str("randimagesessionid") == null ? null : st.codes.get(r.str("randimagesessionid"));
        if (c == null || !"captcha".equals(c.purpose) || c.expires < State.now() || !c.code.equalsIgnoreCase(r.str("randimagecode")))
            throw new Fail(0, "图片验证码错误");
    }

    private void auth(String sid, String purpose, User u, boolean consume) {
        Code c = sid == null ? null : st.codes.get(sid);
        if (c == null || !purpose.equals(c.purpose) || c.expires < State.now() || !u.uid.equals(c.uid)) throw new Fail(0, "身份验证已失效，请重新验证");
        if (consume) st.codes.remove(sid);
    }

    private JsonArray questions(User u, int n) {
        if (u.questions.size() < n) throw new Fail(0, "未设置密保问题");
        JsonArray a = new JsonArray();
        for (State.Question q : u.questions.subList(0, n)) {
            JsonObject o = State.tree(q).getAsJsonObject();
            o.addProperty("answer", "");
            a.add(o);
        }
        return a;
    }

    private String answer(User u, Req r) {
        JsonArray answers = r.arr("answers");
        if (answers.size() == 0 || u.questions.isEmpty()) throw new Fail(0, "密保答案错误");
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            State.Question q = null;
            for (State.Question x : u.questions) if (a.has("questionid") && x.questionid.equals(a.get("questionid").getAsString())) q = x;
            if (q == null || !a.has("answer") || !q.answer.equals(a.get("answer").getAsString().trim())) throw new Fail(0, "密保答案错误");
        }
        return code("auth", null, u.uid, null);
    }

    private Address address(Req r) {
        User u = r.user();
        int id = r.num("addressid", -1);
        for (Address a : st.addresses) if (a.addressid == id && a.uid.equals(u.uid)) return a;
        throw new Fail(0, "地址不存在");
    }

    private static void fillAddress(Address a, Req r) {
        if (r.has("uname")) a.uname = r.need("uname");
        if (r.has("phone")) a.phone = r.need("phone");
        if (r.has("region")) a.region = r.need("region");
        if (r.has("adress")) a.adress = r.need("adress");
        if (r.has("zipcode")) a.zipcode = r.str("zipcode");
        if (r.has("lat")) a.lat = r.dbl("lat");
        if (r.has("lng")) a.lng = r.dbl("lng");
        if (a.uname == null || a.phone == null || a.region == null || a.adress == null) throw new Fail(0, "请填写完整的收货地址");
    }

    private static String mask(String s) {
        int at = s.indexOf('@');
        if (at > 0) return s.charAt(0) + "***" + s.substring(at);
        return s.length() > 7 ? s.substring(0, 3) + "****" + s.substring(s.length() - 4) : s;
    }

    /** Stores one base64 image sent by the app and gives it a photo id served at State.photoUrl. */
    static int savePhoto(State st, String base64) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail(0, "图片格式错误");
        }
        if (b.length == 0) throw new Fail(0, "图片格式错误");
        int id = Integer.parseInt(st.newId());
        st.photoBytes.put(id, b);
        return id;
    }
}
