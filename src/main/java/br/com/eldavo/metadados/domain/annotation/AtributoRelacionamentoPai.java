package br.com.eldavo.metadados.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacao utilizada para especificar que o atributo mapeia
 * o id do objeto pai.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface AtributoRelacionamentoPai {

	/**
	 * Indica que a entidade eh vinculada ao objeto pai
	 * unicamente atraves do identificador, nao gerando
	 * os relacionamentos JPA (@ManyToOne, por exemplo).
	 */
	boolean relacionamentoPorId() default false;
}
