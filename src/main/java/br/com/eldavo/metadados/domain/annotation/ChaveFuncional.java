package br.com.eldavo.metadados.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacao utilizada para marcar os atributos que compoem a chave
 * funcional da classe onde a anotacao esta inserida.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ChaveFuncional {

	/**
	 * Retorna o numero da ordem em que o atributo deve ser exibido ao compor a chave funcional.
	 */
	int ordem();

	/**
	 * Retorna o rotulo do atributo no preenchimento da chave funcional.
	 */
	String rotulo() default "";
}
