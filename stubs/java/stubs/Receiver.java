package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the AV receiver ("AVR"): a TCP server (default 127.0.0.1:8102) that keeps its own
 * state and speaks the line protocol of communication/command (commands end in CR, replies in
 * CR LF), its device description on HTTP (default 127.0.0.1:8080/description.xml) and its answer
 * to an SSDP search on 127.0.0.1:1900.
 *
 * The state holds one entry per reply prefix, with its index where it has one ("RGB19",
 * "ZGEL__"), and the text that follows it in the reply. Every entry answers on its own:
 * "?" + key replies key + value (the query), and value + key, value in digits, stores the value
 * and replies the same way (the set command; "05FN" gives "FN05"). The RULES table below covers
 * the commands of other shapes (PO -> PWR0, VU -> VOLnnn, ?ZS -> Z2Fnn ...). To teach the
 * receiver a command, add its entry to DEFAULTS, and a rule when its shape is not the common one.
 * Lines it does not know get no reply.
 */
public class Receiver extends LineServer {

	public static final String MODEL = "VSX-STUB";
	/** category id "BB" (AVR) at characters 21-22, MAC 02:00:00:00:00:01. */
	public static final String UDN = "uuid:73746201-0000-10BB-8000-020000000001";

	/**
	 * Inputs: code, name, and where it can be chosen (main zone, zone 2, zone 3, zone 4). The
	 * codes are among those of the app's input list (memory/remocon/avr/inputselector). They
	 * give the input tables RGF, RGH, RGI, RGJ and the names RGBnn.
	 */
	static final String[][] INPUTS = {
		{"25", "BD", "1001"}, {"04", "DVD", "1111"}, {"06", "SAT/CBL", "1111"}, {"15", "DVR/BDR", "1111"},
		{"10", "VIDEO", "1110"}, {"19", "HDMI1", "1001"}, {"20", "HDMI2", "1001"}, {"21", "HDMI3", "1001"},
		{"22", "HDMI4", "1001"}, {"23", "HDMI5/MHL", "1001"}, {"24", "HDMI6", "1000"},
		{"38", "INTERNET RADIO", "1110"}, {"44", "MEDIA SERVER", "1110"}, {"45", "FAVORITES", "1110"},
		{"17", "iPod/USB", "1110"}, {"05", "TV", "1110"}, {"01", "CD", "1110"}, {"02", "TUNER", "1110"},
		{"12", "MULTI CH IN", "1000"},
	};

	/** State at start: key, value. */
	static final String[][] DEFAULTS = {
		// handshake: RGD number 002 makes the app take type 3; the text after '/' is the model
		{"RGD", "<002><STUB/" + MODEL + ">"},
		// RGC flags: zone 2 (char 4), zone 3 (char 5) and zone 4 (char 18) present
		{"RGC", "111111114111111112111111000000"},
		// input function positions (RGKnn, kind 01, value 01-08) of inputs 4, 6, 10, 12, 15
		{"RGK04", "0101"}, {"RGK06", "0102"}, {"RGK10", "0103"}, {"RGK12", "0104"}, {"RGK15", "0105"},
		// main zone: power (0 on), mute (0 on), volume 000-185 (dB = (n - 161) / 2), input,
		// listening mode played (hex) and set
		{"PWR", "0"}, {"MUT", "1"}, {"VOL", "081"}, {"FN", "25"}, {"LM", "0101"}, {"SR", "0006"},
		// PQLS, phase control, tone, bass and treble (nn = 6 - dB), virtual height and surround back
		{"PQ", "0"}, {"IS", "0"}, {"TO", "0"}, {"BA", "06"}, {"TR", "06"}, {"VHT", "0"}, {"VSB", "0"},
		// channel levels: 12 x (2 * dB + 50)
		{"ILV", "505050505050505050505050"},
		// finger EQ: all, then 63 Hz .. 16 kHz, 10 x (2 * dB + 50)
		{"ATB", "50505050505050505050"},
		// audio and video status (AST characters 52-53: the delay phase control plus works with, ms)
		{"AST", "1602111110001000000000000111111011110000000063200000100"},
		{"VST", "4072145061221011100000000000000000000000000000000"},
		// zone 2: power (APR, 0 on), mute, volume 00-81 (dB = n - 81), input, tone, bass, treble
		// (dB + 50), channel levels left/right (dB + 50)
		{"APR", "1"}, {"Z2MUT", "1"}, {"ZV", "41"}, {"Z2F", "04"},
		{"ZGA", "1"}, {"ZGB", "50"}, {"ZGC", "50"}, {"ZGEL__", "50"}, {"ZGER__", "50"},
		// zone 3: power (BPR), mute, volume, input, channel levels
		{"BPR", "1"}, {"Z3MUT", "1"}, {"YV", "41"}, {"Z3F", "04"}, {"ZHEL__", "50"}, {"ZHER__", "50"},
		// zone 4: power, input
		{"ZEP", "1"}, {"ZEA", "04"},
		// settings of the later command sets (one value each)
		{"STU", "00"}, {"SST", "0"}, {"SSX", "0"}, {"VWD", "0"}, {"ATE", "00"},
		{"SVZ", "0"}, {"HO", "0"}, {"HDO", "0"}, {"STQ", "0"}, {"STR", "0"}, {"STT", "0"}, {"SVL", "0"},
		{"STJ", "0"}, {"STY", "0000"}, {"STZ", "0000"}, {"SUA", "0000"}, {"SUB", "0000"}, {"RPZ", "0"},
		// operation mode (SSA: 0 expert, 1 basic)
		{"SSA", "0"},
		{"ATM", "00"}, {"ATY", "0"}, {"ATZ", "0"}, {"VSP", "0"}, {"MC", "1"},
		// speaker system (SSF, 10 = 9.1ch FH/FW); speaker distances of MCACC memory 1 (SSS01 + channel:
		// unit 1 = m with the value in cm, unit 0 = ft/in as ffiinn, six digits)
		{"SSF", "10"}, {"SSS01L__", "1000300"}, {"SSS01R__", "1000300"}, {"SSS01C__", "1000270"},
		{"SSS01SL_", "1000250"}, {"SSS01SR_", "1000250"}, {"SSS01SBL", "1000320"}, {"SSS01SBR", "1000320"},
		{"SSS01SW_", "0050612"}, {"SSS01LH_", "1000310"}, {"SSS01RH_", "1000310"}, {"SSS01LW_", "1000290"},
		{"SSS01RW_", "1000290"},
		// speaker settings (SSGnn + code) of front, center, front height, front wide, surround (0 small,
		// 1 large, 2 no), surround back (2 = two large) and subwoofer (1 = plus)
		{"SSG00", "0"}, {"SSG01", "1"}, {"SSG02", "0"}, {"SSG03", "1"}, {"SSG04", "0"}, {"SSG05", "2"},
		{"SSG06", "1"},
		// sound explorer: sound retriever, GEQ, standing wave, DNR, dialog enhancement, hi-bit,
		// digital filter, virtual depth (one digit each); audio parameters allowed (AUA, 0 = allowed)
		// and working (AUB, 0 = working) per setting; the session (SXA: state, 1 = open)
		{"ATA", "0"}, {"ATC", "0"}, {"ATD", "0"}, {"ATG", "0"}, {"ATH", "0"}, {"ATI", "0"}, {"ATV", "0"},
		{"VDP", "0"}, {"AUA", "00000000000000000000000000000000000000000000000000"},
		{"AUB", "11111111111111111111111111111111111111111111111111"}, {"SXA", "0"},
		// video mode: validity of parameters 0-15 (VTA, 1 = may be changed), converter, resolution
		// (06 = 1080p), pure cinema, progressive motion (dB + 50), stream smoother, preset, and the
		// video adjust items YNR to chroma level (value + 50)
		{"VTA", "1111111111111111"}, {"VTB", "00"}, {"VTC", "00"}, {"VTD", "00"}, {"VTE", "50"},
		{"VTF", "00"}, {"VTG", "00"}, {"VTH", "50"}, {"VTI", "50"}, {"VTJ", "50"}, {"VTK", "50"},
		{"VTL", "50"}, {"VTM", "50"}, {"VTN", "50"}, {"VTO", "50"}, {"VTP", "50"}, {"VTQ", "50"},
	};

	/**
	 * Commands of other shapes: the whole line matches the pattern; the key ($n: groups of the
	 * match) names the state entry the reply reports; a value is stored first; a step moves the
	 * number within 0..max. The common query and set forms come last.
	 */
	static final Object[][] RULES = {
		// pattern, key, value, step, max
		{"\\?P", "PWR", null}, {"PO", "PWR", "0"}, {"PF", "PWR", "1"},
		{"\\?M", "MUT", null}, {"MO", "MUT", "0"}, {"MF", "MUT", "1"},
		{"\\?V", "VOL", null}, {"VU", "VOL", null, 1, 185}, {"VD", "VOL", null, -1, 185},
		{"\\?F", "FN", null}, {"\\?L", "LM", null}, {"\\?S", "SR", null},
		{"\\?AP", "APR", null}, {"APO", "APR", "0"}, {"APF", "APR", "1"},
		{"\\?Z2M", "Z2MUT", null}, {"Z2MO", "Z2MUT", "0"}, {"Z2MF", "Z2MUT", "1"},
		{"ZU", "ZV", null, 1, 81}, {"ZD", "ZV", null, -1, 81},
		{"\\?ZS", "Z2F", null}, {"(\\d\\d)ZS", "Z2F", "$1"},
		{"\\?BP", "BPR", null}, {"BPO", "BPR", "0"}, {"BPF", "BPR", "1"},
		{"\\?Z3M", "Z3MUT", null}, {"Z3MO", "Z3MUT", "0"}, {"Z3MF", "Z3MUT", "1"},
		{"YU", "YV", null, 1, 81}, {"YD", "YV", null, -1, 81},
		{"\\?ZT", "Z3F", null}, {"(\\d\\d)ZT", "Z3F", "$1"},
		{"ZEO", "ZEP", "0"}, {"ZEF", "ZEP", "1"},
		{"([LR]__)(\\d\\d)ZGE", "ZGE$1", "$2"}, {"([LR]__)(\\d\\d)ZHE", "ZHE$1", "$2"},
		{"\\?RGK(\\d\\d)\\d*", "RGK$1", null},
		// input rename: nn + "1" + name + "RGB" stores the name of input nn
		{"(\\d\\d)1(.{1,14})RGB", "RGB$1", "1$2"},
		// common forms
		{"\\?([A-Z0-9_]+)", "$1", null},
		{"(\\d+)([A-Z]+)", "$2", "$1"},
	};

	/**
	 * The browsing lists of the network (letter H) and iPod/USB (letter I) inputs: folder path ->
	 * its entries; a name ending in '/' is a folder, the others are tracks.
	 */
	static final String[][] LISTS = {
		{"", "Music/", "Playlists/", "Radio/"},
		{"Music/", "Track One", "Track Two", "Track Three"},
		{"Playlists/", "Evening Mix/"},
		{"Playlists/Evening Mix/", "Song A", "Song B"},
		{"Radio/", "Station 1", "Station 2"},
	};

	/** lines of the list screen (and of ?GIA) the receiver shows at once. */
	static final int WINDOW = 8;

	/**
	 * Listening modes: the number set with "nnnnSR" and the mode played then (LM, hex). A number
	 * with several modes is a group key: each press moves to the group's next mode.
	 */
	static final String[][] LISTENING_MODES = {
		{"0006", "0405"}, {"0151", "0505"}, {"0007", "0605"}, {"0008", "0705"}, {"0152", "0881"},
		{"0106", "0206"}, {"0003", "020F"}, {"0004", "0210"}, {"0103", "0202"}, {"0104", "0205"},
		{"0101", "0201"}, {"0102", "0203"}, {"0105", "0204"}, {"0107", "020A"}, {"0110", "020B"},
		{"0109", "020C"}, {"0112", "020D"}, {"0118", "0208"}, {"0116", "0207"}, {"0117", "0209"},
		{"0005", "0405", "0505", "0605", "0705"}, {"0001", "0001"}, {"0010", "0101", "0102", "0103"},
		{"0100", "0201", "0202", "0203", "0204", "0205", "0206"}, {"0050", "0301", "0302"},
		{"0212", "0212"}, {"0213", "0213"},
	};

	/** folder shown per list letter, and the track playing ("" for none). */
	public final Map<Character, String> folders = new ConcurrentHashMap<Character, String>();
	/** first entry (1-based) of the window shown per list letter. */
	public final Map<Character, Integer> tops = new ConcurrentHashMap<Character, Integer>();
	/** the letter of the list last shown, the one ?GIA answers from. */
	private char shown = 'H';
	public volatile String playing = "";

	/** the receiver's state, key -> value; tests may read and change it. */
	public final Map<String, String> state = new ConcurrentHashMap<String, String>();

	private final List<Pattern> patterns = new ArrayList<Pattern>();

	public Receiver() {
		this("127.0.0.1", 8102, 8080);
	}

	public Receiver(String host, int port, int httpPort) {
		super(host, port, httpPort, "Stand-in Receiver", MODEL, UDN);
		for (Object[] rule : RULES) {
			this.patterns.add(Pattern.compile((String) rule[0]));
		}
		for (String[] entry : DEFAULTS) {
			this.state.put(entry[0], entry[1]);
		}
		String[] tables = {"RGF", "RGH", "RGI", "RGJ"};
		for (int zone = 0; zone < tables.length; zone++) {
			char[] flags = new char[64];
			Arrays.fill(flags, '0');
			for (String[] input : INPUTS) {
				flags[Integer.parseInt(input[0])] = input[2].charAt(zone);
			}
			this.state.put(tables[zone], new String(flags));
		}
		for (String[] input : INPUTS) {
			this.state.put("RGB" + input[0], "1" + input[1]);
		}
	}

	@Override
	protected synchronized String handle(String line) {
		String list = handleList(line);
		if (list != null) {
			return list;
		}
		if (line.matches("\\d{4}SR")) {
			// a listening mode set changes the mode played: the SR echo, then the new LM as the
			// receiver reports a change
			for (String[] modes : LISTENING_MODES) {
				if (modes[0].equals(line.substring(0, 4))) {
					int next = Arrays.asList(modes).subList(1, modes.length).indexOf(this.state.get("LM")) + 1;
					this.state.put("LM", modes[1 + next % (modes.length - 1)]);
					this.state.put("SR", modes[0]);
					return "SR" + modes[0] + "\r\nLM" + this.state.get("LM");
				}
			}
		}
		for (int i = 0; i < RULES.length; i++) {
			Matcher m = this.patterns.get(i).matcher(line);
			if (!m.matches()) {
				continue;
			}
			Object[] rule = RULES[i];
			String key = expand((String) rule[1], m);
			String value = this.state.get(key);
			if (value == null) {
				continue;
			}
			if (rule.length > 3) {
				int number = Math.max(0, Math.min((Integer) rule[4], Integer.parseInt(value) + (Integer) rule[3]));
				value = String.format("%0" + value.length() + "d", number);
			} else if (rule[2] != null) {
				value = expand((String) rule[2], m);
			}
			this.state.put(key, value);
			return key + value;
		}
		return null;
	}

	/**
	 * The list lines: "?GA" + letter asks for the screen of that list (GB line count, GC screen
	 * kind, GD total and window, GE one line per entry, GH status); "?GIA" + first + last (five
	 * digits each) answers a GIB line per entry of the list last shown; n + "GII" / "GIH" picks
	 * line n of the window, n + "GG" + letter entry n of the whole list: a folder opens and its
	 * screen comes back, a track plays (screen kind 2 with the title, album and artist lines and
	 * the time); n + "GF" + letter moves the window to start at entry n; nn + "GK" + letter is a
	 * key (return 18/31/22 goes up a folder, top menu 19/36 to the top, stop 2/20 ends the track),
	 * answered by the screen. "?TQ" answers the names of the 63 presets.
	 */
	private String handleList(String line) {
		Matcher m;
		if ((m = Pattern.compile("\\?GA([IHS])").matcher(line)).matches()) {
			return screen(m.group(1).charAt(0));
		}
		if ((m = Pattern.compile("\\?GIA(\\d{5})(\\d{5})").matcher(line)).matches()) {
			List<String> entries = entries(this.folders.getOrDefault(this.shown, ""));
			StringBuilder out = new StringBuilder();
			for (int n = Integer.parseInt(m.group(1)); n <= Math.min(Integer.parseInt(m.group(2)), entries.size()); n++) {
				String name = entries.get(n - 1);
				String label = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
				out.append(out.length() > 0 ? "\r\n" : "").append(String.format("GIB%05d%05d%02d%03d\"%s\"%03d\"\"", n, n,
						name.endsWith("/") ? 1 : 2, label.length(), label, 0));
			}
			return out.length() > 0 ? out.toString() : null;
		}
		if ((m = Pattern.compile("(\\d{5})G([IGF])([IHS])").matcher(line)).matches()) {
			char letter = m.group(3).charAt(0);
			String folder = this.folders.getOrDefault(letter, "");
			List<String> entries = entries(folder);
			int n = Integer.parseInt(m.group(1));
			if (m.group(2).equals("F")) {
				this.tops.put(letter, Math.max(1, Math.min(n, entries.size())));
				return screen(letter);
			}
			if (m.group(2).equals("I")) {
				n += this.tops.getOrDefault(letter, 1) - 1;
			}
			if (n < 1 || n > entries.size()) {
				return null;
			}
			String name = entries.get(n - 1);
			if (name.endsWith("/")) {
				this.folders.put(letter, folder + name);
				this.tops.put(letter, 1);
				this.playing = "";
			} else {
				this.playing = name;
			}
			return screen(letter);
		}
		if ((m = Pattern.compile("(\\d\\d)GK([IHS])").matcher(line)).matches()) {
			char letter = m.group(2).charAt(0);
			int key = Integer.parseInt(m.group(1));
			String folder = this.folders.getOrDefault(letter, "");
			if (key == 18 || key == 31 || key == 22) {
				if (!this.playing.isEmpty()) {
					this.playing = "";
				} else {
					this.folders.put(letter, folder.replaceAll("[^/]*/$", ""));
				}
				this.tops.put(letter, 1);
			} else if (key == 19 || key == 36) {
				this.folders.put(letter, "");
				this.tops.put(letter, 1);
				this.playing = "";
			} else if (key == 2 || key == 20) {
				this.playing = "";
			}
			return screen(letter);
		}
		if (line.equals("?TQ")) {
			// the 63 presets A1 to G9: FM from 87.50 MHz in 0.30 MHz steps
			StringBuilder out = new StringBuilder();
			for (int i = 0, mhz = 8750; i < 63; i++, mhz += 30) {
				out.append(String.format("%sTQ%c%d\"\"FM %d.%02d\"\"", i > 0 ? "\r\n" : "", 'A' + i / 9, i % 9 + 1, mhz / 100, mhz % 100));
			}
			return out.toString();
		}
		return null;
	}

	private static List<String> entries(String folder) {
		for (String[] list : LISTS) {
			if (list[0].equals(folder)) {
				return Arrays.asList(list).subList(1, list.length);
			}
		}
		return new ArrayList<String>();
	}

	private String screen(char letter) {
		this.shown = letter;
		StringBuilder out = new StringBuilder();
		if (!this.playing.isEmpty()) {
			// play screen: kind 02, lines of types 20 (title), 21 (album), 22 (artist), 23 (time);
			// the GC digits as the app's demo lists send them, the fourth (return) set
			String[] lines = {this.playing, "Stub Album", "Stub Artist", "0:05"};
			out.append(String.format("GB%c%02d\r\nGC%c0211010\"\"\r\n", letter, lines.length, letter));
			for (int i = 0; i < lines.length; i++) {
				out.append(String.format("GE%c%02d0%02d\"%s\"\r\n", letter, i + 1, 20 + i, lines[i]));
			}
		} else {
			List<String> entries = entries(this.folders.getOrDefault(letter, ""));
			int top = Math.min(this.tops.getOrDefault(letter, 1), Math.max(1, entries.size()));
			int shown = Math.min(WINDOW, entries.size() - top + 1);
			// list screen: kind 01; below the top the second and fourth digits (return) are set
			String flags = this.folders.getOrDefault(letter, "").isEmpty() ? "10000" : "11010";
			out.append(String.format("GB%c%02d\r\nGC%c01%s\"\"\r\nGD%c%05d%05d%05d\r\n", letter, WINDOW, letter, flags, letter,
					entries.size(), top, top + shown - 1));
			for (int i = 0; i < shown; i++) {
				String name = entries.get(top - 1 + i);
				out.append(String.format("GE%c%02d%d%02d\"%s\"\r\n", letter, i + 1, i == 0 ? 1 : 0, name.endsWith("/") ? 1 : 2,
						name.endsWith("/") ? name.substring(0, name.length() - 1) : name));
			}
		}
		return out.append(String.format("GH%c00", letter)).toString();
	}

	private static String expand(String template, Matcher m) {
		String text = template;
		for (int group = m.groupCount(); group > 0; group--) {
			text = text.replace("$" + group, m.group(group));
		}
		return text;
	}
}
