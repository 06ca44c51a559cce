/*
 * Holds a list of checks together with either a single subject name or a collection of names, plus
 * a message formatter. The convenience constructors leave context null, copy the caller's array so
 * later changes to it have no effect, and default the formatter to NoNameMessage or
 * NoNamesMessage.
 */
package max;

import java.util.Arrays;
import java.util.Collection;

public final class RuleSet {
	public final Name subject;
	public final LineSplitter context;
	public final Collection<Name> subjects;
	public final Callback4<FunctionDescriptor2, String> formatter;
	public final Check[] rules;

	/**
	 * This is the only constructor that stores the array passed in without copying it.
	 */
	public RuleSet(Name subject, LineSplitter rules, Collection<Name> subjects, Callback4<? super FunctionDescriptor2, String> formatter, Check... target) {
		this.subject = subject;
		this.context = rules;
		this.subjects = subjects;
		this.formatter = (Callback4<FunctionDescriptor2, String>) formatter;
		this.rules = target;
	}

	public RuleSet(Name subject, Check[] rules) {
		this(subject, rules, NoNameMessage.instance);
	}

	public RuleSet(Name subject, Check[] rules, Callback4<? super FunctionDescriptor2, String> formatter) {
		this(subject, null, null, formatter, Arrays.copyOf(rules, rules.length));
	}

	public RuleSet(Collection subject, Check[] rules) {
		this(subject, rules, NoNamesMessage.instance);
	}

	public RuleSet(Collection<Name> subjects, Check[] rules, Callback4<? super FunctionDescriptor2, String> formatter) {
		this(null, null, subjects, formatter, Arrays.copyOf(rules, rules.length));
	}

	/**
	 * Always throws NullPointerException, so it can never produce an instance.
	 */
	public RuleSet() {
		throw null;
	}
}
