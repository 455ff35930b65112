/*
 * Rewrites a condition using and, or, =, in, not in and like into an expression-language string
 * using &&, ||, ==, include(...) and string.contains(...). translate runs fixed string passes in
 * order, each feeding the next. The in and not in passes store their value lists in the caller's
 * env under generated names recorded in tempKeys, and clearTempKeys later removes those names from
 * the same map. Every rewritten clause must sit in its own parentheses with none nested.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.flow.service.ExpressionTranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeneralExpressionTranslator implements ExpressionTranslator {
    
    /**
     * Generated env names; its size picks the next name, and since it only grows, names stay
     * distinct across calls on one instance.
     */
    private List<String> tempKeys = new ArrayList<>();
    
    @Override
    public String translate(String expression) {
        // The fresh map is dropped, so list bindings made for in clauses never reach the caller.
        return translate(expression, new HashMap<>());
    }
    
    @Override
    public String translate(String expression, Map<String, Object> env) {
        expression = replaceOperator(expression);
        expression = markString(expression);
        // Runs before the clause passes so [type] reaches them as the plain name type.
        expression = deleteBrackets(expression);
        // not in must run before in, since " in " also matches inside " not in " and would take "x
        // not" as the target.
        expression = handleNotInCollection(expression, env);
        expression = handleInCollection(expression, env);
        expression = handleLike(expression);
        return expression;
    }
    
    /**
     * Example: (name like 'zhang') becomes (string.contains(name,'zhang')); the outer parentheses
     * survive because the prefix ends at the '(' and the suffix starts at the ')'.
     */
    private String handleLike(String expression) {
        while (expression.contains(" like ")) {
            int indexOfLike = expression.indexOf(" like ");
            // 转换为 string.contains(属性,值)
            
            // 获取like右边值的下标
            int indexOfRight = -1;
            for (int i = indexOfLike; i < expression.length(); i++) {
                if (')' == expression.charAt(i)) {
                    indexOfRight = i;
                    break;
                }
            }
            // 6 is the length of " like "; the value runs to the first ')' found after the
            // keyword.
            String likeValue = expression.substring(indexOfLike + 6, indexOfRight).trim();
            
            // 获取like左边变量的下标
            int indexOfLeft = -1;
            for (int i = indexOfLike; i >= 0; i--) {
                if ('(' == expression.charAt(i)) {
                    indexOfLeft = i;
                    break;
                }
            }
            // 计算值
            String compareTarget = expression.substring(indexOfLeft + 1, indexOfLike).trim();
            
            // 生成括号内的值
            String newLikeExpression = "string.contains(" + compareTarget + "," + likeValue + ')';
            
            // 生成新的el表达式
            expression = expression.substring(0, indexOfLeft + 1) + newLikeExpression
                         + expression.substring(indexOfRight, expression.length());
        }
        
        return expression;
    }
    
    /**
     * Example with empty tempKeys: (type in a,b,c) binds list0 = [a, b, c] in env and becomes
     * (include(list0, type)); a second clause gets list1.
     */
    private String handleInCollection(String expression, Map<String, Object> env) {
        while (expression.contains(" in ")) {
            int indexOfIn = expression.indexOf(" in ");
            // 查找in之前最近的左括号
            int indexOfLeft = -1;
            for (int i = indexOfIn; i >= 0; i--) {
                if ('(' == expression.charAt(i)) {
                    indexOfLeft = i;
                    break;
                }
            }
            
            int indexOfRight = -1;
            for (int i = indexOfIn; i < expression.length(); i++) {
                if (')' == expression.charAt(i)) {
                    indexOfRight = i;
                    break;
                }
            }
            
            // in 之后的括号里面应该 跟 分割的值吧
            String listValue = expression.substring(indexOfIn + 4, indexOfRight).trim();
            // Items are not trimmed, so "a, b" yields "a" and " b".
            String[] list = listValue.split(",");
            // 按已用临时变量个数命名，避免重名覆盖
            String listName = "list" + tempKeys.size();
            env.put(listName, Arrays.asList(list));
            tempKeys.add(listName);// 当前的el表达式使用完后，需要删除
            
            // 获取in之前的字符串值
            String compareTarget = expression.substring(indexOfLeft + 1, indexOfIn).trim();
            
            // 生成括号内的值
            String newInExpression = "include(" + listName + ", " + compareTarget + ")";
            
            // 生成新的el表达式
            expression = expression.substring(0, indexOfLeft + 1) + newInExpression
                         + expression.substring(indexOfRight, expression.length());
        }
        
        return expression;
    }
    
    /**
     * Same as handleInCollection but wrapped in !include(...), sharing tempKeys so names never
     * collide between the two passes.
     */
    private String handleNotInCollection(String expression, Map<String, Object> env) {
        while (expression.contains(" not in ")) {
            int indexOfIn = expression.indexOf(" not in ");
            // 查找in之前最近的左括号
            int indexOfLeft = -1;
            for (int i = indexOfIn; i >= 0; i--) {
                if ('(' == expression.charAt(i)) {
                    indexOfLeft = i;
                    break;
                }
            }
            
            int indexOfRight = -1;
            for (int i = indexOfIn; i < expression.length(); i++) {
                if (')' == expression.charAt(i)) {
                    indexOfRight = i;
                    break;
                }
            }
            
            // 拆分not in之后的值为集合
            String listValue = expression.substring(indexOfIn + 8, indexOfRight).trim();
            String[] list = listValue.split(",");
            // 按已用临时变量个数命名，避免重名覆盖
            String listName = "list" + tempKeys.size();
            env.put(listName, Arrays.asList(list));
            tempKeys.add(listName);// 当前的el表达式使用完后，需要删除
            
            // 获取in之前的字符串值
            String compareTarget = expression.substring(indexOfLeft + 1, indexOfIn).trim();
            
            // 生成括号内的值
            String newInExpression = "!include(" + listName + ", " + compareTarget + ")";
            
            // 生成新的el表达式
            expression = expression.substring(0, indexOfLeft + 1) + newInExpression
                         + expression.substring(indexOfRight, expression.length());
        }
        
        return expression;
    }
    
    /**
     * Example: (amount=90) and (a>=1) becomes (amount==90) && (a>=1); quoted text is not touched.
     */
    private String replaceOperator(String expression) {
        // 字符串替换；引号内的文字不动（其后的引号成对）
        String outsideQuotes = "(?=(?:[^'\"]*(?:'[^']*'|\"[^\"]*\"))*[^'\"]*$)";
        // Word boundaries keep names such as brand intact; the lookahead matches only when the
        // remaining text holds whole quote pairs, meaning the match lies outside quotes.
        expression = expression.replaceAll("\\band\\b" + outsideQuotes, "&&");
        expression = expression.replaceAll("\\bor\\b" + outsideQuotes, "||");
        // A lone '=' becomes '=='. '=' preceded by '<', '>', '!' or '=' is left alone, so "a>=1"
        // and "a==1" stay as written.
        expression = expression.replaceAll("(?<![<>!=])=(?!=)" + outsideQuotes, "==");
        
        return expression;
    }
    
    private String markString(String expression) {
        
        return expression;
    }
    
    private String deleteBrackets(String expression) {
        StringBuilder retExpression = new StringBuilder(expression);
        // 去掉全部的[]符号
        for (int i = 0; i < retExpression.length(); i++) {
            char curChar = retExpression.charAt(i);
            if (curChar == '[' || curChar == ']') {
                retExpression.deleteCharAt(i);
                // Step back because deletion shifts the next character into i; otherwise the
                // second of two adjacent brackets would be skipped.
                i--;
            }
        }
        return retExpression.toString();
    }
    
    /**
     * The list is not emptied, so later names keep counting from its size.
     */
    @Override
    public void clearTempKeys(Map<String, Object> env) {
        for (String tempKey : tempKeys) {
            env.remove(tempKey);
        }
    }
    
    /**
     * Prints the translation of a sample using every supported operator.
     */
    public static void main(String[] args) {
        String expression = "(amount=90) and ([type] in a,b,c) and (amount=90) and ([type] not in a,b,c) or ([name] like 'zhang')";
        System.out.println(new GeneralExpressionTranslator().translate(expression));
    }
}
